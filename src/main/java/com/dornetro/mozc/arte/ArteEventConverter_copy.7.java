/*
 * Turns key codes from a custom keypad into the strings to insert, and holds the keystroke state
 * that the conversion reads. Each solve method first maps a key code to a row and column of
 * five-row lookup tables. Row 4 is all empty and serves as the fallback for codes it does not
 * recognise. It then picks a table, or the raw letter, from the current mode je, the shift depth
 * Arte.an or the flick direction. A tap of Y can set shiftOn, which the popup lookups later read,
 * so tap and popup calls share state. The reset methods clear this state along with shared fields
 * on Arte.
 */
package com.dornetro.mozc.arte;

import java.util.Vector;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ArteEventConverter_copy {

	private int preUpCode = 0;
	/**
	 * Selects the branch in solveTapChar_forPopUp_Move: 5 gives the raw letter, 4 and 1 give
	 * single remapped letters, 3 reads dg1, and any other value yields the empty string.
	 */
	private int flicDirection_global = 0;
	private String preChar = "";
	private String prepreChar = "";
	int tapUpCode = 0;
	public boolean isOnTouchMiniTenkey = false;
	int preUpAtY = 0;
	int boin = 0;
	
	/**
	 * Clears the Arte.isEijiHenkan flag, then the alphabet buffer and the keystroke state; it
	 * always returns true.
	 */
	public boolean resetALL() {
		Arte.isEijiHenkan = false;
		resetAlphabet();
		reset();
		return true;
	}
	
	/**
	 * Returns the text for a tap. In modes 0, 1 and 10 this is the key code itself as a character.
	 * In modes 2 to 6 it is the table cell at the key's position; for example, key 78 sits at row
	 * 2, column 1, so mode 2 returns "8". Any other mode returns the empty string.
	 */
	public String solveTapChar(int key_code) {
		// j: row, i: column of the lookup tables; unknown keys map to the empty last row
		int j = 4;
		int i = 0;
		
		if(key_code == 65)		{j = 0;		i = 0;} //"A"				
		if(key_code == 83)		{j = 1;		i = 1;} //"S"				
		if(key_code == 75)		{j = 0;		i = 1;} //"K"; 			
		if(key_code == 84)		{j = 1;		i = 2;} //"T"				
		if(key_code == 72)		{j = 0;		i = 2;} //"H"					
		if(key_code == 78)		{j = 2;		i = 1;} //"N"					
		if(key_code == 82)		{j = 2;		i = 2;} //"R"				
		// A Y tap also sets shiftOn when forcedY is 0, so this lookup changes state that the popup
		// methods read.
		if(key_code == 89)		{j = 1;		i = 0;		if( forcedY == 0)		shiftOn = 1; } //"Y"	
		if(key_code == 73)		{j = 2;		i = 0;} //"I"	 				
		if(key_code == 85)		{j = 3;		i = 0;} //"U"					
		if(key_code == 79)		{j = 3;		i = 2;} //"O"					
		//専用キー
		if(key_code == 997)		{key_code = 85;	j = 3;		i = 0;} //"U"
		if(key_code == 998)		{key_code = 69;	j = 3;		i = 1;} //"E"	
		if(key_code == 999)		{key_code = 79;	j = 3;		i = 2;} //"O"		
		if(key_code == 69)		{j = 3;		i = 1;} //"E"					

		
		String keyChar = "";
		// Unknown codes still produce their own character here, while the table branches below
		// fall to row 4 and give the empty string.
		if(je == 0 || je == 1 || je == 10)	keyChar = String.valueOf( (char)key_code );
 		if(je == 2)	keyChar = dg_suuji[j][i];
 		else if(je == 3)	keyChar = dg_kigo[j][i];
 		else if(je == 6)	keyChar = dg_kigo2[j][i];
 		else if(je == 4)	keyChar = dg_mark[j][i];
		else if(je == 5)	keyChar = dg_kakko[j][i];
		
		return keyChar;
	}

	
	/**
	 * Resolves the popup text for a key; S and T take columns 2 and 1 here, the reverse of
	 * solveTapChar. In letter modes the Y key yields "Y" only when forcedY is 1 in mode 0, and
	 * otherwise nothing.
	 */
	public String solveTapChar_forPopUp(int key_code) {
		int j = 4;
		int i = 0;
		if(key_code == 65)		{j = 0;		i = 0;} //"A"				
		if(key_code == 83)		{j = 1;		i = 2;} //"S"				
		if(key_code == 75)		{j = 0;		i = 1;} //"K";		 			
		if(key_code == 84)		{j = 1;		i = 1;} //"T"				
		if(key_code == 72)		{j = 0;		i = 2;} //"H"					
		if(key_code == 78)		{j = 2;		i = 1;} //"N"					
		if(key_code == 82)		{j = 2;		i = 2;} //"R"				
		if(key_code == 89)		{j = 1;		i = 0;} //"Y"						
		if(key_code == 73)		{j = 2;		i = 0;} //"I"	 				
		if(key_code == 85)		{j = 3;		i = 0;} //"U"					
		if(key_code == 79)		{j = 3;		i = 2;} //"O"					
		if(key_code == 69)		{j = 3;		i = 1;} //"E"	
		
		
		String keyChar = "";
		if(je == 0 || je == 1 || je == 10)	
		{
			if(key_code == 89){
				if( forcedY == 1 && je == 0)	return "Y";
			}else{
				// With shiftOn set at shift depth 2, this empty statement leaves the result empty.
				if( shiftOn == 1 && Arte.an == 2);
				else{
					// Depth 0 returns the key's letter, depth 1 reads dg1 and depth 2 reads dg2;
					// for example, key 83 at depth 2 reads dg2[1][2], which is "P".
					if(Arte.an == 0)		{
						keyChar = String.valueOf((char) key_code);
					}else if(Arte.an == 1){
						keyChar = dg1[j][i];
						// The test is on the table value, not the key code, so key 65, which reads
						// "A", becomes や in mode 0 when forcedY is 0.
						if( je == 0 && forcedY == 0){
							if( keyChar.equals("A") )			keyChar = "や";
							else if( keyChar.equals("U") )		keyChar = "ゆ";
							else if( keyChar.equals("O") )		keyChar = "よ";
						}
						// In modes 1 and 10 three cells are replaced: (0,0) by @, (3,0) by Y and
						// (3,2) by _.
						if(je == 1 || je == 10){
							if(		i == 0 && j == 0)	keyChar	= "@";							
							else if(i == 0 && j == 3)	keyChar	= "Y";
							else if(i == 2 && j == 3)	keyChar	= "_";
						}
					}else if(Arte.an == 2)		{
						keyChar = dg2[j][i];
					}
				}
			}			
		}
 		else if(je == 2)	keyChar = dg_suuji[j][i];
 		else if(je == 3)	keyChar = dg_kigo[j][i];
 		else if(je == 6)	keyChar = dg_kigo2[j][i];
 		else if(je == 4)	keyChar = dg_mark[j][i];
		else if(je == 5)	keyChar = dg_kakko[j][i];

		return keyChar;
	}
	

	/**
	 * Uses the same key mapping as solveTapChar_forPopUp, but in letter modes the result is chosen
	 * by flicDirection_global instead of Arte.an.
	 */
	public String solveTapChar_forPopUp_Move(int key_code) {
		int j = 4;
		int i = 0;
		if(key_code == 65)		{j = 0;		i = 0;} //"A"				
		if(key_code == 83)		{j = 1;		i = 2;} //"S"				
		if(key_code == 75)		{j = 0;		i = 1;} //"K";		 			
		if(key_code == 84)		{j = 1;		i = 1;} //"T"				
		if(key_code == 72)		{j = 0;		i = 2;} //"H"					
		if(key_code == 78)		{j = 2;		i = 1;} //"N"					
		if(key_code == 82)		{j = 2;		i = 2;} //"R"				
		if(key_code == 89)		{j = 1;		i = 0;} //"Y"						
		if(key_code == 73)		{j = 2;		i = 0;} //"I"	 				
		if(key_code == 85)		{j = 3;		i = 0;} //"U"					
		if(key_code == 79)		{j = 3;		i = 2;} //"O"					
		if(key_code == 69)		{j = 3;		i = 1;} //"E"	
		
		
		String keyChar = "";
		if(je == 0 || je == 1 || je == 10)	
		{
			if(key_code == 89){
				if( forcedY == 1 && je == 0)	return "Y";
			}else{
				if( shiftOn == 1 && Arte.an == 2);
				else{
					if(flicDirection_global == 5)		{
						keyChar = String.valueOf((char) key_code);
					}else if(flicDirection_global == 4)		{
						
						switch (key_code) {
						case 65:
							keyChar = "C";
							break;
						case 85:
							keyChar = "V";
							break;
						case 73:
							keyChar = "Q";
							break;
						case 89:
							keyChar = "L";
							break;
						}
						
					}else if(flicDirection_global == 3){
						keyChar = dg1[j][i];
					}else if(flicDirection_global == 1)		{
						
						// Direction 1 remaps R, K and H to J, X and P; other keys stay empty.
						switch (key_code) {
						case 82:
							keyChar = "J";
							break;
						case 75:
							keyChar = "X";
							break;
						case 72:
							keyChar = "P";
							break;
						}
					}
				}
			}			
		}
 		else if(je == 2)	keyChar = dg_suuji[j][i];
 		else if(je == 3)	keyChar = dg_kigo[j][i];
 		else if(je == 6)	keyChar = dg_kigo2[j][i];
 		else if(je == 4)	keyChar = dg_mark[j][i];
		else if(je == 5)	keyChar = dg_kakko[j][i];

		return keyChar;
	}
	
	
	private char preAlphabet = '\0';
	/**
	 * Keeps the last letter in preAlphabet and forwards it to the mArteEijiHenkan held by
	 * MozcService.getInstance().
	 */
	private void addAlphabet(char key) {
		preAlphabet = key;
		MozcService.getInstance().mArteEijiHenkan.addAlphabet(key);
	}

	/**
	 * Clears the unconverted-text state; n_char goes back to 1000 rather than 0.
	 */
	public void resetMihenkanmoji() {
		slm_caretAt = 0;
		mihenkanmoji = "";
		n_char = 1000;
		nmatu1 = "";
		nmatu2 = "";
		nkmatu2 = "";
		nkmatu3 = "";
	}
	
	/**
	 * Empties Arte.aDDalphaBet, rewinds caretAt and drops all CharAnaBSnum entries.
	 */
	void resetAlphabet(){
		Arte.aDDalphaBet = "";
		caretAt = 0;
		vec_charAnaBSnum.removeAllElements();
	}
	/**
	 * Hides the mini tenkey. Only if the last input came from it does it also clear the dialog
	 * flag and, on the ARTE layout when purchaseCheck_() returns 0, send code -29 through
	 * inputCharsForMozc.
	 */
	public void resetMineTenkey(){
		Arte.isDrawMiniTenkey = false;
		isOnTouchMiniTenkey = false;
		if(Arte.inputFromMiniTenkey){
			Arte.inputFromMiniTenkey = false;
			Arte.dialogAsEijiNotSuji = false;
			if(Arte.KeyboardLayout.equals("ARTE"))
				if(MozcService.getInstance().purchaseCheck_() == 0)
					inputCharsForMozc(-29);
		}
	}
	
	private int preCode_forSokuon = 0;
	
	/**
	 * Returns all keystroke state to zero or empty and sets the shift depth Arte.an back to 0; the
	 * je mode is kept.
	 */
	public void reset(){
		forcedY = 0;
		shiftOn = 0;
		tapUpCode = 0;
		preChar = "";
		prepreChar = "";
		
		preUpCode = 0;
		preCode_forSokuon = 0;
		preUpAtY = 0;
		boin = 0;
		setShiftDepthDefault();
		
		forcedY = 0;
		shiftOn = 0;
		
	}
	
	/**
	 * Clears state before storing the new mode, so the next lookup starts at shift depth 0 with an
	 * empty alphabet buffer.
	 */
	public void changeKeyMode(int keyMode){
		this.reset();
		this.resetAlphabet();
		this.je = keyMode;
	}
	
	/**
	 * Mode: 0, 1 and 10 are letter modes, 2 is digits, 3 and 6 are symbols, 4 is marks and 5 is
	 * bracket pairs.
	 */
	public int je = 0;
	protected int forcedY = 0;
	private int shiftOn = 0;
	
	/**
	 * Rows 0 to 3 are the key positions set by the solve methods; row 4 is all empty for unknown
	 * keys, and the fourth column is never indexed.
	 */
	String[][] dg1	= new String[][]{	
		{"A","G","B",""},
		{"-","D","Z",""},
		{"I","M","W",""},
		{",",".","Q",""},
		{"","","",""},
	};
	String[][] dg2	= new String[][]{	
		{"L","C","F",""},
		{"X","!","P",""},
		{"V","","-",""},
		{"Q","?","'",""},
		{"","","",""},
	};
	String[][] dg_suuji	= new String[][]{	
		{"1","2","3",""},
		{"4","5","6",""},
		{"7","8","9",""},
		{"/","0","-",""},
		{"","","",""},
	};
	String[][] dg_kigo	= new String[][]{	
		{"〒","×","*",""},
		{"/","¥","&",""},
		{"+","=","〜",""},
		{"！","？","・",""},
		{"","","",""},
	};
	String[][] dg_kigo2	= new String[][]{	
		{"@","÷","%",""},
		{"_",";",":",""},
		{"$","↑","#",""},
		{"←","↓","→",""},
		{"","","",""},
	};
	/**
	 * Has only three columns, which is enough because column indexes stay within 0 to 2; each cell
	 * is an opening and closing pair.
	 */
	String[][] dg_kakko	= new String[][]{	
		{"()","[]","{}"},
		{"『』","「」","《》"},
		{"“”","‘’","（）"},
		{"【】","<>","〔〕"},
		{"","",""},
	};
	String[][] dg_mark	= new String[][]{	
		{"☆","★","※",""},
		{"○","●","◎",""},
		{"△","▲","◇",""},
		{"□","■","◆",""},
		{"","","",""},
	};
	
	void setShiftDepthDefault(){
		Arte.an = 0;
	}	
	
	int caretAt = 0;
	public Vector<CharAnaBSnum> vec_charAnaBSnum = new Vector<CharAnaBSnum>();
	
	public String mihenkanmoji = "";

	int slm_caretAt = 0;

	
	
	/**
	 * Starts at 1000, the same value that resetMihenkanmoji restores.
	 */
	int n_char = 1000;
	String nmatu1 = "";
	String nmatu2 = "";
	String nkmatu2 = "";
	String nkmatu3 = "";

}
