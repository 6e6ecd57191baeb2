package de.pridatix.pruefmodul.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Klasse für eine Liste von Objects, die in eine Datei
 * gespeichert werden.
 *
 * In der Liste selbst werden nur die Dateipositionen
 * der Objekte gespeichert.
 * Über die DELETE Methode wird die Datei und die Ströme gelöscht
 */

public class FileList extends ArrayList
{
  private static final long serialVersionUID = 207;
  private static final String ERROR_MSG = "Eingabe/Ausgabe-Fehler:\n";

  private static final org.apache.log4j.Logger logger_ = Logger.getLogger(FileList.class);
  private File fileData_;

  private FileChannel outputFileChannel_;
  private FileChannel inputFileChannel_;
  private ObjectOutputStream osDataArchiv_;
  private ObjectInputStream isDataArchiv_;
  private Object dataObject_;
  private File tmpDir_;

  public FileList(String sTmpDir)
  {
    super();

    try
    {
      if (sTmpDir != null)
        tmpDir_ = new File(sTmpDir);
      initOutputStreams();
    }
    catch (IOException ex)
    {
      // The error is logged and passed on, so no list without streams is returned.
      logger_.error(ERROR_MSG + ex.getMessage());
      throw new RuntimeException(ERROR_MSG + ex.getMessage(), ex);
    }
  }

  /**
   * Das in dataObject_ bereitstehende Objekt wird in die Datei geschrieben.
   * @param dataObject Object
   * @return boolean
   */
  public boolean add(Object dataObject)
  {
    try
    {
      // The new object is held back in dataObject_, and its index entry is the current output
      // position. On later adds the held object is written first, so the recorded position lies
      // after it.
      if (dataObject_ == null)
      {
        super.add(new Long(outputFileChannel_.position()));
        // reset drops the stream's back-reference table, so each object is written in full and can
        // be read on its own after a seek.
        osDataArchiv_.reset();
        dataObject_ = dataObject;
      }
      else
      {
        osDataArchiv_.writeObject(dataObject_);
        super.add(new Long(outputFileChannel_.position()));
        osDataArchiv_.reset();
        dataObject_ = dataObject;
      }
      return true;
    }
    catch (IOException ex)
    {
      logger_.error(ERROR_MSG + ex.getMessage());
    }

    return false;
  }

  public void add(int nIndex, Object dataObject)
  {
    try
    {
      if (dataObject_ == null)
      {
        super.add(nIndex, new Long(outputFileChannel_.position()));
        osDataArchiv_.reset();
        dataObject_ = dataObject;
      }
      else
      {
        osDataArchiv_.writeObject(dataObject_);
        super.add(nIndex, new Long(outputFileChannel_.position()));
        osDataArchiv_.reset();
        dataObject_ = dataObject;
      }
    }
    catch (IOException ex)
    {
      logger_.error(ERROR_MSG + ex.getMessage());
    }
  }

  /**
   * Holt das Objekt (mit dem gegebenen Index) aus der Datei.
   * Ein noch bereitstehendes Objekt wird vorher in die Datei geschrieben.
   * @param nIndex int
   * @return Object
   */
  public Object get(int nIndex)
  {
    Long nFilePos;

    try
    {
      // The first get writes the held object and switches to reading. Output is then closed, so
      // add must not follow a get.
      if(osDataArchiv_ != null)
      {
        if (dataObject_ != null)
        {
          osDataArchiv_.writeObject(dataObject_);
          dataObject_ = null;
        }
        initInputStreams();
      }

      // The list holds Long file positions, not the objects themselves.
      nFilePos = (Long)super.get(nIndex);

      if (nFilePos == null)
        return null;

      inputFileChannel_.position(nFilePos.longValue());
      return isDataArchiv_.readObject();
    }
    catch (IOException ex)
    {
      logger_.error(ERROR_MSG + ex.getMessage());
    }
    catch (ClassNotFoundException ex)
    {
        logger_.error("Komponente nicht gefunden: " + ex.getMessage());
    }

    // Also null when reading or class lookup fails.
    return null;
  }

  public Long getPosition(int nIndex)
  {
    return (Long)super.get(nIndex);
  }

  public Long getPosition() throws IOException
  {
    return new Long(outputFileChannel_.position());
  }

  public void delete()
  {
    try
    {
      super.clear();
      close();
      fileData_.delete();
    }
    catch (IOException ex)
    {
      logger_.error(ERROR_MSG + ex.getMessage());
    }
  }

  protected void initInputStreams() throws IOException
  {
    if (osDataArchiv_ != null)
    {
      // Closing pushes the remaining buffered bytes into the file before it is read.
      osDataArchiv_.close(); // Der letzte push vom Output...
      osDataArchiv_ = null;
    }

    FileInputStream fis = new FileInputStream(fileData_);
    inputFileChannel_ = fis.getChannel();
    isDataArchiv_ = new ObjectInputStream(fis);
  }

  protected void initOutputStreams() throws IOException
  {
    if (fileData_ == null)
    {
      // Created once per list and removed at JVM exit at the latest; a null tmpDir_ means the
      // system temp directory.
      fileData_ = File.createTempFile("XPM", "tmp", tmpDir_);
      fileData_.deleteOnExit();
    }
    
    FileOutputStream fos = new FileOutputStream(fileData_);
    outputFileChannel_ = fos.getChannel();
    osDataArchiv_ = new ObjectOutputStream(fos);
  }

  public void close() throws IOException
  {
      outputFileChannel_.close();
      if(osDataArchiv_ != null)
        osDataArchiv_.close();
      if (inputFileChannel_ != null)
        inputFileChannel_.close();
      if(isDataArchiv_ != null)
        isDataArchiv_.close();
  }
}
