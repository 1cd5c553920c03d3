/*
 * Validates a document with a single registered element, declaratie300, and exports its values
 * either to an Info record or to a database insert. The constructor registers the tag table, the
 * precedence table and the namespace through the inherited init. Because both tag callbacks use
 * _declaratie300, initializareDocument must be called first. The opening tag initializes and
 * checks the element, the closing tag aggregates it and optionally inserts it, and
 * finalizareDocument copies values into Info only when no database object has been made.
 */
package garleno.v2;

import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECValidatorRoot;
import dec.Info;

public class ValidatorImpl extends DECValidatorRoot {

    /**
     * The tag's index: _taguri position and switch value in both tag callbacks; changing one
     * without the other breaks the mapping.
     */
    static final int ID_DECLARATIE300 = 0;


    static final String DEC_NAMESPACE = "mfp:anaf:dgti:d300:declaratie:v3";

    
    /**
     * One-entry tag table handed to init, linking the element name declaratie300 to
     * ID_DECLARATIE300.
     */
    private static DECTag[] _taguri = new DECTag[] {
        /*  0 */    new DECTag("declaratie300",  ID_DECLARATIE300,    1, 1, false),
    };



    /**
     * Precedence data for the single tag, built with the inherited start and endStart helpers and
     * passed to init.
     */
    private static long[] _tabelPrecedenta = new long[] {
        /*  0 */     start(ID_DECLARATIE300),                        endStart(ID_DECLARATIE300, ID_DECLARATIE300),

    };
    



    /**
     * Set only by getDbAccess; when non-null it makes finalizareDocument return early and is the
     * target of inserts and endDeclaratie.
     */
    private DbAccessImpl _dbObj = null;
    
   /**
    * Package-visible, so other classes in this package can read it. Built once by
    * initializareDocument and reused across documents, with initialization called at each start
    * tag.
    */
   Declaratie300 _declaratie300 = null;



    public ValidatorImpl() {
        init(_taguri, _tabelPrecedenta, DEC_NAMESPACE);
    }


    /**
     * The first call builds the element without a parent; later calls only refresh its parameters
     * from the validator, including the current _indexOfPair.
     */
    public void initializareDocument() {
        if (_declaratie300 == null) {
            _declaratie300 = new Declaratie300(this, null);
        }else{
        	_declaratie300.setParams();
        }
    }

/**
 * Fills r from the element, each value first passed through the inherited adjustString.
 */
public void finalizareDocument(Info r) {
        // With a database object present, r is left untouched.
        if (_dbObj != null) { return;} 
                    
        // The period type is always L here, and the month is used for both _luna and _perioada.
        r._tipPerioada = "L";
        r._luna = adjustString(_declaratie300._luna);
        r._perioada =  adjustString(_declaratie300._luna);
        r._an = adjustString(_declaratie300._an);
        // A nonzero _extractValuesFlag stops after the period fields; the rest are copied only
        // when it is zero.
        if (this._extractValuesFlag != 0) { return;} 
        // Declarant, identity and contact data go into named Info fields, and _sumaControl is
        // taken from _totalPlata_A.
        r._numeDeclar = adjustString(_declaratie300._nume_declar);
        r._prenumeDeclar = adjustString(_declaratie300._prenume_declar);
        r._functieDeclar = adjustString(_declaratie300._functie_declar);
        r._cif = adjustString(_declaratie300._cui);
        r._denumire = adjustString(_declaratie300._den);
        r._adresa = adjustString(_declaratie300._adresa);
        r._telefon = adjustString(_declaratie300._telefon);
        r._fax = adjustString(_declaratie300._fax);
        r._mail = adjustString(_declaratie300._mail);
        r._sumaControl = adjustString(_declaratie300._totalPlata_A);
        // Everything else is stored through setValue under the field name minus its leading
        // underscore; a new field needs a matching line and key here.
        r.setValue("bifa_interne", adjustString(_declaratie300._bifa_interne));
        r.setValue("banca", adjustString(_declaratie300._banca));
        r.setValue("cont", adjustString(_declaratie300._cont));
        r.setValue("caen", adjustString(_declaratie300._caen));
        r.setValue("tip_decont", adjustString(_declaratie300._tip_decont));
        r.setValue("pro_rata", adjustString(_declaratie300._pro_rata));
        r.setValue("bifa_cereale", adjustString(_declaratie300._bifa_cereale));
        r.setValue("solicit_ramb", adjustString(_declaratie300._solicit_ramb));
        r.setValue("nr_evid", adjustString(_declaratie300._nr_evid));
        r.setValue("R1_1", adjustString(_declaratie300._R1_1));
        r.setValue("R2_1", adjustString(_declaratie300._R2_1));
        r.setValue("R3_1", adjustString(_declaratie300._R3_1));
        r.setValue("R3_1_1", adjustString(_declaratie300._R3_1_1));
        r.setValue("R4_1", adjustString(_declaratie300._R4_1));
        r.setValue("R5_1", adjustString(_declaratie300._R5_1));
        r.setValue("R5_2", adjustString(_declaratie300._R5_2));
        r.setValue("R5_1_1", adjustString(_declaratie300._R5_1_1));
        r.setValue("R5_1_2", adjustString(_declaratie300._R5_1_2));
        r.setValue("R6_1", adjustString(_declaratie300._R6_1));
        r.setValue("R6_2", adjustString(_declaratie300._R6_2));
        r.setValue("R7_1", adjustString(_declaratie300._R7_1));
        r.setValue("R7_2", adjustString(_declaratie300._R7_2));
        r.setValue("R7_1_1", adjustString(_declaratie300._R7_1_1));
        r.setValue("R7_1_2", adjustString(_declaratie300._R7_1_2));
        r.setValue("R8_1", adjustString(_declaratie300._R8_1));
        r.setValue("R8_2", adjustString(_declaratie300._R8_2));
        r.setValue("R9_1", adjustString(_declaratie300._R9_1));
        r.setValue("R9_2", adjustString(_declaratie300._R9_2));
        r.setValue("R10_1", adjustString(_declaratie300._R10_1));
        r.setValue("R10_2", adjustString(_declaratie300._R10_2));
        r.setValue("R11_1", adjustString(_declaratie300._R11_1));
        r.setValue("R11_2", adjustString(_declaratie300._R11_2));
        r.setValue("R12_1", adjustString(_declaratie300._R12_1));
        r.setValue("R12_2", adjustString(_declaratie300._R12_2));
        r.setValue("R13_1", adjustString(_declaratie300._R13_1));
        r.setValue("R14_1", adjustString(_declaratie300._R14_1));
        r.setValue("R15_1", adjustString(_declaratie300._R15_1));
        r.setValue("R16_1", adjustString(_declaratie300._R16_1));
        r.setValue("R16_2", adjustString(_declaratie300._R16_2));
        r.setValue("R17_1", adjustString(_declaratie300._R17_1));
        r.setValue("R17_2", adjustString(_declaratie300._R17_2));
        r.setValue("R18_1", adjustString(_declaratie300._R18_1));
        r.setValue("R18_2", adjustString(_declaratie300._R18_2));
        r.setValue("R18_1_1", adjustString(_declaratie300._R18_1_1));
        r.setValue("R18_1_2", adjustString(_declaratie300._R18_1_2));
        r.setValue("R19_1", adjustString(_declaratie300._R19_1));
        r.setValue("R19_2", adjustString(_declaratie300._R19_2));
        r.setValue("R20_1", adjustString(_declaratie300._R20_1));
        r.setValue("R20_2", adjustString(_declaratie300._R20_2));
        r.setValue("R20_1_1", adjustString(_declaratie300._R20_1_1));
        r.setValue("R20_1_2", adjustString(_declaratie300._R20_1_2));
        r.setValue("R21_1", adjustString(_declaratie300._R21_1));
        r.setValue("R21_2", adjustString(_declaratie300._R21_2));
        r.setValue("R22_1", adjustString(_declaratie300._R22_1));
        r.setValue("R22_2", adjustString(_declaratie300._R22_2));
        r.setValue("R23_1", adjustString(_declaratie300._R23_1));
        r.setValue("R23_2", adjustString(_declaratie300._R23_2));
        r.setValue("R24_1", adjustString(_declaratie300._R24_1));
        r.setValue("R24_2", adjustString(_declaratie300._R24_2));
        r.setValue("R25_1", adjustString(_declaratie300._R25_1));
        r.setValue("R25_2", adjustString(_declaratie300._R25_2));
        r.setValue("R26_1", adjustString(_declaratie300._R26_1));
        r.setValue("R26_1_1", adjustString(_declaratie300._R26_1_1));
        r.setValue("R27_1", adjustString(_declaratie300._R27_1));
        r.setValue("R27_2", adjustString(_declaratie300._R27_2));
        r.setValue("R28_2", adjustString(_declaratie300._R28_2));
        r.setValue("R29_2", adjustString(_declaratie300._R29_2));
        r.setValue("R30_1", adjustString(_declaratie300._R30_1));
        r.setValue("R30_2", adjustString(_declaratie300._R30_2));
        r.setValue("R31_2", adjustString(_declaratie300._R31_2));
        r.setValue("R32_2", adjustString(_declaratie300._R32_2));
        r.setValue("R33_2", adjustString(_declaratie300._R33_2));
        r.setValue("R34_2", adjustString(_declaratie300._R34_2));
        r.setValue("R35_2", adjustString(_declaratie300._R35_2));
        r.setValue("R36_2", adjustString(_declaratie300._R36_2));
        r.setValue("R37_2", adjustString(_declaratie300._R37_2));
        r.setValue("R38_2", adjustString(_declaratie300._R38_2));
        r.setValue("R39_2", adjustString(_declaratie300._R39_2));
        r.setValue("R40_2", adjustString(_declaratie300._R40_2));
        r.setValue("R41_2", adjustString(_declaratie300._R41_2));
        r.setValue("R42_2", adjustString(_declaratie300._R42_2));
        r.setValue("nr_facturi", adjustString(_declaratie300._nr_facturi));
        r.setValue("baza", adjustString(_declaratie300._baza));
        r.setValue("tva", adjustString(_declaratie300._tva));
        r.setValue("valoare_a", adjustString(_declaratie300._valoare_a));
        r.setValue("tva_a", adjustString(_declaratie300._tva_a));
        r.setValue("valoare_b", adjustString(_declaratie300._valoare_b));
        r.setValue("tva_b", adjustString(_declaratie300._tva_b));
    }



    /**
     * Each call creates a new DbAccessImpl and stores it in _dbObj, which enables the insert and
     * endDeclaratie paths and disables the Info copy.
     */
    protected DECDbAccessRoot getDbAccess() {
        _dbObj = new DbAccessImpl();
        return _dbObj;
    }

            /**
             * For declaratie300: initialization, then checkTag, then _extractValuesFlag changes
             * from 1 to 2 while other values are kept. Other indices do nothing; the return is
             * always 0.
             */
            public int validareStartTag(int tidx) {
        switch (tidx) {
                case ID_DECLARATIE300:
                _declaratie300.initialization();
                _declaratie300.checkTag(ID_DECLARATIE300);
            	if (_extractValuesFlag == 1) { _extractValuesFlag = 2; }        		
                break;
        }
    return 0;
    }

    /**
     * The element is aggregated before any insert, so the database write sees its aggregated
     * values. Inserting needs _writeDB true and a _dbObj from getDbAccess. Returns 0 in every
     * case.
     */
    public int validareEndTag(int tidx) {
        switch (tidx) {
                case ID_DECLARATIE300:
                _declaratie300.aggregation(ID_DECLARATIE300);
                if (_writeDB == true) {
                	_dbObj.insertDeclaratie300(_declaratie300);
                }
                break;
        }
    return 0;
    }


    /**
     * Forwards the result code to _dbObj unchanged, which requires getDbAccess to have been
     * called.
     */
    protected void endDeclaratie(int ret) {
        _dbObj.endDeclaratie(ret);        
    }

}
