/*
 * Runs Main without letting it exit itself, then ends the JVM once with Main's result, or with
 * cCANCEL_ERROR on any throwable.
 */
package de.pridatix.pruefmodul;

public class Main2
{

  public static void main( String[] args )
  {
    int nReturn = ErrorCode.cCANCEL_ERROR;

    try
    {
      Main.m_bSystemExit = false;
      Main.main( args );
      nReturn = Main.m_nReturn;
    }
    catch ( Throwable th )
    {
      nReturn = ErrorCode.cCANCEL_ERROR;
    }
    finally
    {
      System.exit( nReturn );
    }
  }

}
