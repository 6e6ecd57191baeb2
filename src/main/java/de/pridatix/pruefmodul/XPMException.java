/*
 * Checked exception carrying a message, a numeric code from ErrorCode and a text code that
 * toString shows. Constructors without a code use cERROR, and the Throwable form turns an
 * IOException with message "x" into "java.io.IOException: x".
 */
package de.pridatix.pruefmodul;

public class XPMException extends Exception
{

  private static final long serialVersionUID = Main.cSERIAL_UID;

  private String            m_sMsg;

  private int               m_nErrorCode;

  private String            m_sErrorCode;

  public XPMException( String sMsg )
  {
    m_sMsg = sMsg;
    m_nErrorCode = ErrorCode.cERROR;
    m_sErrorCode = String.valueOf( m_nErrorCode );
  }

  public XPMException( Throwable throwable )
  {
    m_sMsg = throwable.getClass().getName() + ": " + throwable.getMessage();
    m_nErrorCode = ErrorCode.cERROR;
    m_sErrorCode = String.valueOf( m_nErrorCode );
  }

  public XPMException( String sMsg, int nErrorCode )
  {
    m_sMsg = sMsg;
    m_nErrorCode = nErrorCode;
    m_sErrorCode = String.valueOf( nErrorCode );
  }

  /**
   * Lets the displayed text code differ from the numeric one returned by getErrorCode.
   */
  public XPMException( String sMsg, String sErrorCode, int nErrorCode )
  {
    m_sMsg = sMsg;
    m_nErrorCode = nErrorCode;
    m_sErrorCode = sErrorCode;
  }

  @Override
  public String getMessage()
  {
    return (m_sMsg);
  }

  public int getErrorCode()
  {
    return (m_nErrorCode);
  }

  @Override
  public String toString()
  {
    return ("Fehlermeldung: " + m_sMsg + "\nFehlernummer: " + m_sErrorCode);
  }

}
