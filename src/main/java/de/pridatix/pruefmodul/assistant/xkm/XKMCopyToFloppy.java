package de.pridatix.pruefmodul.assistant.xkm;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** 
 * Diese Klasse dient zur Uebertragung der Dateien des XKM-Paketes auf eine 
 * Diskette. 
 *
 * Nach dem Beschreiben der Diskette wird diese wieder eingelesen und
 * gegen den ursprünglichen Bestand der Daten verglichen.
 * Pro Diskette wird jeweils eine Datei kopiert.
 */
public final class XKMCopyToFloppy
{
    /** 
     * Die Blockgröße für den Kopiervorgang der Datei.
     */
    public static final int cBUFFER_SIZE = 65536;

    //---------------------------------------------------------------------------------------
    // private Atribute
    //---------------------------------------------------------------------------------------

    /**
     * Das Zielverzeichnis
     */
    protected String sDestDir_;

    /**
     * Die Liste der zu kopierenden Dateien 
     */
    protected ArrayList<String> aFiles_;

    /**
     * Steuerung der Validierung 
     */
    protected boolean bValidate_;

    /**
     * Informiert über eine Diskette als Ziel
     */
    protected boolean bFloppy_; 

    /**
     * Elternteil des Objektes (für die Dialoge)
     */
    protected JFrame parentFrame_;

    //---------------------------------------------------------------------------------------
    // Konstruktor
    //---------------------------------------------------------------------------------------

    /**
     * Standard-Konstruktor. Erzeugt ein CopyToFloppy-Objekt mit dem Ziel "a:/"
     * @param bValidate  Ein Flag, welches eine Validierung bei Diskettenbetrieb veranlasst  
     * @param parentFrame  Ein JFrame zum Anbinden der Dialoge  
     */
    public XKMCopyToFloppy(boolean bValidate, JFrame parentFrame) 
    {
        // On Windows "a:/" counts as a floppy, which turns on the disk prompts and the
        // write-protect hint.
        this("a:/", bValidate, parentFrame);
    }

    /**
     * Standard-Konstruktor. Erzeugt ein CopyToFloppy-Objekt
     * @param sDestDir Das Ziel-Verzeichnis
     * @param bValidate Ein Flag, welches eine Validierung bei Diskettenbetrieb veranlasst  
     * @param parentFrame  Ein JFrame zum Anbinden der Dialoge  
     */
    public XKMCopyToFloppy(String sDestDir, boolean bValidate, JFrame parentFrame) 
    {
        super();
        sDestDir_ = sDestDir;
        bValidate_ = bValidate;
        parentFrame_ = parentFrame;
        // Decided once here. changeDisk, floppyReinRaus and the error text in doIt all depend on
        // it.
        bFloppy_ = ConfigFile.isFloppyDir(sDestDir);
        //Daten
       aFiles_ = new ArrayList<String>(); 
    }

    /**
     * Fuegt den übergebenen Dateinamen in die Liste der zu kopierenden Dateien ein
     * 
     * @param sFile Der Dateiname
     * 
     */
    public void addFile(String sFile)
    {
       aFiles_.add(sFile); 
    }

    /**
     * Setzt die Liste der zu kopierenden Dateien
     * 
     * @param aFiles Die Dateinamen
     * 
     */
    public void setFiles(ArrayList<String> aFiles)
    {
       // Stores the caller's list itself, so later changes the caller makes to it affect the copy
       // run.
       aFiles_ = aFiles; 
    }

    /**
     * @param file Die Quelldatei
     * @return Der Dateiname für die neue Datei
     */
    protected String getFileName(File file)
    {
        // sDestDir_ must end with a separator. For example, "a:/" with "/daten/bericht.dat" gives
        // "a:/bericht.dat".
        return sDestDir_ + file.getName();
    }

    //---------------------------------------------------------------------------------------
    // operative Methoden
    //---------------------------------------------------------------------------------------

    /**
     * Vergleicht zwei Byte-Arrays
     * 
     * @param buffer1
     * @param buffer2
     * 
     * @return true, wenn die Byte-Arrays gleich sind, false sonst
     */
    protected boolean areEquals(byte[] buffer1, byte[] buffer2)
    {
        if (buffer1.length != buffer2.length)
            return false;
        for (int i = 0; i < buffer1.length; i++)
        {
            if (buffer1[i] != buffer2[i])
                return false;
        }	
        return true;
    }

    /**
     * Abfrage für einen Diskettenwechsel
     * 
     * @param nCount Die Nummer der Diskette 
     */
    public void changeDisk(int nCount) throws XPMException
    {
        String  sMessageEinlegen;
        String  sMessageNichtLeer;
        int     nRet;
        File    disk;
        String[] files;
        
        // Das Kopierziel ist keine Diskette
        if (!bFloppy_)
        {
            return;
        }
        // doIt numbers the disks from 1.
        sMessageEinlegen = "Bitte legen Sie eine leere Diskette Nr. " + nCount + " in Laufwerk " + sDestDir_ + " ein.";
        sMessageNichtLeer = "Die Diskette ist nicht leer!\n" + sMessageEinlegen; 
        nRet = JOptionPane.showConfirmDialog(parentFrame_,
                                            sMessageEinlegen,
                                            "KBV Prüfassistent",
                                            JOptionPane.OK_CANCEL_OPTION,
                                            JOptionPane.INFORMATION_MESSAGE);

        // Loops until the directory can be listed and is empty, or until the user answers anything
        // other than OK.
        disk = new File(sDestDir_);
        files = null;
        while (nRet == JOptionPane.OK_OPTION)
        {
            // Die Liste vom Floppy wird so lange abgerufen, bis sie gelesen
            // werden kann oder der Benutzer abbricht.
            while (    (nRet == JOptionPane.OK_OPTION)
                    && ((files = disk.list()) == null))
            {
                // A null listing means the drive holds no readable medium, so the user is asked
                // again until it can be read.
                nRet = JOptionPane.showConfirmDialog(parentFrame_,
                                                    "Das Verzeichnis " + sDestDir_ + " konnte nicht gelesen werden!",
                                                    "KBV Prüfassistent",
                                                    JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.ERROR_MESSAGE);
            }
            // files is listed again only after OK, so a Cancel here leaves the outer loop through
            // nRet.
            while (     (nRet == JOptionPane.OK_OPTION)
                     && (files != null)
                     && (files.length > 0))
            {
                nRet = JOptionPane.showConfirmDialog(parentFrame_,
                                                    sMessageNichtLeer,
                                                    "KBV Prüfassistent",
                                                    JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.ERROR_MESSAGE);
                if (nRet == JOptionPane.OK_OPTION)
                {
                    files = disk.list();
                }
            }
            /**
             * Nur wenn ich eine Liste bekomme, so ist das Laufwerk mit einer Diskette bestückt.
             * Und die Diskette ist leer.
             */
            if ((files != null) && (files.length == 0))
                break;
        }
        // A successful empty-disk check leaves nRet at OK. Only Cancel or closing a dialog reaches
        // this point with another value.
        if ((nRet == JOptionPane.CANCEL_OPTION) || (nRet == JOptionPane.CLOSED_OPTION))
        {
            throw new XPMException("Abbruch durch Benutzer!", ErrorCode.cUSER_BREAK);
        }
    }

    /**
     * Es wird geprüft, ob überhaupt ein Kopier-Vorgang nötig ist.
     * Kopieren ist dann erforderlich, wenn sich das Zielverzeichnis der
     * Dateien vom Quellverzeichnis unterscheidet 
     * @return true, wenn das Kopieren notwenig ist 
     */
    protected boolean needToCopy()
    {
        File file;
        File dir;

        // Only the first file's directory is compared with the target, ignoring case. An empty
        // list means there is nothing to copy.
        if (aFiles_.size() > 0)
        {
            file = new File(aFiles_.get(0));
            dir = new File(sDestDir_);
            if (dir.getAbsolutePath().equalsIgnoreCase(file.getParentFile().getAbsolutePath()))
            {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     *  Fordert den Benutzer auf, die Diskette zu entnehmen und wieder einzulegen
     *  um die Diskette neu zu mounten.
     */
    protected void floppyReinRaus()
    {
        // Nur bei einer Diskette als Ziel nötig
        if (!bFloppy_)
            return;
        // Removing and reinserting the disk mounts it again before the copy is read back. For any
        // other target this prompt is skipped.
        JOptionPane.showMessageDialog(parentFrame_,
                "Disketten-Qualitätsprüfung:\nBitte entnehmen Sie die Diskette und legen sie dann wieder ins Laufwerk.\n"
              + "Danach weiter mit <OK>",
              "Qualitätsvergleich",
              JOptionPane.INFORMATION_MESSAGE);

    }


    /**
     * Method doIt. Kopiert Dateien auf eine Diskette
     * 
     * @throws IOException
     * @throws XPMException
     */
    public void doIt()
    throws IOException, XPMException
    {
        assert aFiles_ != null : "CopyToFlopy: Keine Dateien zum Kopieren spezifiziert!";

        int              i;
        int              nRead;
        int              nReadKopie;
        int              nSourceFiles;
        byte[]           buffer;
        byte[]           bufferKopie;
        File             file;
        // Dieser Stream liest die Quelldatei zweimal: beim Kopieren und beim Validieren
        FileInputStream  input; 
        // Quelle und Ziel am schon geschriebenen abgleichen
        FileInputStream  inputKopie;
        FileOutputStream output;
        String           sMessage;

        //Neccessary to copy?
        if (!needToCopy())
        {
            return;
        }

        input = null;
        output = null;
        // Reads in 64 KiB chunks. Both streams use the same size so validation compares chunks at
        // matching offsets.
        buffer = new byte[cBUFFER_SIZE];
        //jeweils eine zweite Datei wird zum Validieren hinzugezogen
        bufferKopie = new byte[cBUFFER_SIZE];
        nSourceFiles = aFiles_.size();
        for (i = 0; i < nSourceFiles; i++)
        {
            // One file per disk: the user is asked for disk i+1 before each file.
            changeDisk(i + 1);
            // Eigentlichen Kopiervorgang starten
            file = new File(aFiles_.get(i));
            input = new FileInputStream(file);
            // Retries opening the target until it succeeds. Only Cancel aborts; closing the dialog
            // tries again.
            while (output == null)
            {
                try
                {
                    output = new FileOutputStream(getFileName(file));
                }
                catch (IOException ex)
                {
                    sMessage = "Beim Versuch auf ein Medium/Laufwerk zu schreiben ist ein Fehler aufgetreten:\n"
                                +  ex.getMessage();
                    if (bFloppy_)
                    {
                        sMessage += "\nBitte entfernen Sie den Schreibschutz bzw. verwenden Sie nur eine leere Diskette!";
                    }
                    else
                    {
                        sMessage += "\nBitte wenden Sie sich an Ihren Systemadministrator!";
                    }
                    if ( JOptionPane.showConfirmDialog(parentFrame_,
                                                       sMessage,
                                                       "KBV Prüfassistent",
                                                       JOptionPane.OK_CANCEL_OPTION,
                                                       JOptionPane.ERROR_MESSAGE) == JOptionPane.CANCEL_OPTION)
                    {
                       // input is already open, so it is closed before aborting.
                       input.close();
                       throw new XPMException(ex.getMessage(), ErrorCode.cIO_ERROR);
                    }
                }
            }
            try
            {
                while ((nRead = input.read(buffer)) > 0)
                {
                    // Ausgabe eines Trennzeichens um User ein wenig "beschaeftigt" zu halten
                    System.out.print('.');
                    output.write(buffer, 0, nRead);
                }
                output.flush();
            }
            finally
            {
                // Streams wieder schliessen
                try
                {
                    input.close();
                }
                finally
                {
                    output.close();
                }
            }
            // Must be reset so the retry loop opens a fresh stream for the next file.
            output = null;
            // Es folgt der Test, ob die Daten auf Diskette auch richtig angekommen sind.
            if (bValidate_)
            {
                // The copy is read back only after the remount prompt.
                floppyReinRaus();
                // Die Quelldatei wird erneut gelesen ...
                input = new FileInputStream(file);
                inputKopie = null;
                try
                {
                    // ... und mit der Kopie im Zielverzeichnis verglichen
                    inputKopie = new FileInputStream(getFileName(file));

                    while ((nRead = input.read(buffer)) > 0)
                    {
                        nReadKopie = inputKopie.read(bufferKopie);
                        System.out.print('.');

                        // A differing chunk length or byte aborts the whole run with an exception.
                        // Files already copied stay on their disks.
                        if ((nRead != nReadKopie) || (!areEquals(buffer, bufferKopie)))
                        {
                            sMessage = "Die für die Weiterleitung bestimmten Daten im Laufwerk " + sDestDir_
                                         + "\nstimmen NICHT mit den Ursprungsdaten überein.\n"
                                         + "EINE WEITERLEITUNG AN IHRE KV IST NICHT ZULAESSIG !!!\n"
                                         + "Möglicherweise haben Sie Probleme mit Ihrer Hardware.";
                            throw new XPMException(sMessage); 
                        }
                    }
                }
                finally
                {
                    // Streams wieder schliessen
                    try
                    {
                        input.close();
                    }
                    finally
                    {
                        if (inputKopie != null)
                        {
                            inputKopie.close();
                        }
                    }
                }
            }
        }
    }
}
