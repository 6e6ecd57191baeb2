/*
 * Defines the integer result and error codes that the checker shares, plus display names for the
 * four result levels. The codes come in numeric bands: general levels 0 to 3, startup and
 * environment problems from 4, file operations from 30, database and I/O at 50, XML and data
 * checks from 60, and build, loading and crypto failures from 70 up to the break codes 77 and 78.
 */
package de.pridatix.pruefmodul;

public abstract class ErrorCode
{
  /**
   * Indexed by the level codes cOK to cCANCEL_ERROR, so index 2 gives "Fehler". Codes from cARGC
   * onward have no entry here and would index past the end.
   */
  public static final String[] m_aStrings = {
      "Ok", "Warnung", "Fehler", "Abbruch" };

  /**
   * The four levels rise in severity. cCANCEL_ERROR is the value Main uses as its exit code
   * whenever a run is aborted.
   */
  public static final int cOK           =  0;
  public static final int cWARNING      =  1;
  public static final int cERROR        =  2;
  public static final int cCANCEL_ERROR =  3;

  public static final int cARGC      =  4;
  public static final int cMALLOC    =  5;
  public static final int cSYSERR    =  6;
  public static final int cSBIT      =  7;
  public static final int cMISSARG   =  8;
  public static final int cBAD_OPTION= 9;
  public static final int cBADENV    = 10;
  public static final int cNO_EXECUTE= 11;

  public static final int cFOPEN     = 30;
  public static final int cFREAD     = 31;
  public static final int cFWRITE    = 32;
  public static final int cFCLOSE    = 33;
  public static final int cFDELETE   = 34;
  public static final int cFCREATE   = 35;
  public static final int cFMOVE     = 36;
  public static final int cFCOPY     = 37;
  public static final int cFEXIST    = 38;

  public static final int cSQL_ERROR = 50;
  public static final int cIO_ERROR  = 51;

  public static final int cXML_PARSE = 60;
  public static final int cXML_INIT_PARSE = 61;
  public static final int cXML_DATE = 62;
  public static final int cDATA_INVALID = 63;
  public static final int cWRONG_VERSION = 64;

  public static final int cENCODING_ERROR = 65;
  public static final int cMELDUNG_MISSSING = 66;
  public static final int cKEY_INVALID      = 67;

  public static final int cCOMPILER_ERROR = 70;
  public static final int cJAR_ERROR      = 71;
  public static final int cCHARSET_CONVERSION = 72;
  public static final int cMETHOD_MISSING = 73;
  public static final int cMETHOD_DOUBLE  = 74;
  public static final int cSERIALIZE_ERROR = 75;
  public static final int cKRYPTO_ERROR   = 76;

  public static final int cXPM_BREAK  = 77;
  public static final int cUSER_BREAK = 78;

}
