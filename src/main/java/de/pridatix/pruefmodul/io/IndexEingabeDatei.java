package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.parser.XMLHandler;
import de.pridatix.pruefmodul.parser.XMLParser;
import de.pridatix.pruefmodul.reader.IndexFileInputStream;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
	<p>	Die Klasse IndexEingabeDatei soll Stammdateien darstellen, die gegen
		ein Index z.B. auf jeden Patienten zugreifen. Dabei werden pro Tag
		und pro Patientennummer mehrere Stammdateneinträge abgelegt.</p>
	<p>	Prüfungen, die Versichertenstammdaten benutzen und bei denen vom
		Programm entschieden werden soll, ob Versichertenstammdaten auf Grund
		von Versichertennummer oder Versichertenname und Geburtsdatum abgefragt
		werden, ben&ouml;tigen eine Instanz dieser Klasse.</p>
	<p>	Es macht sich dabei zunutze, da&szlig; der Schlüssel mehrfach vorkommen
		kann.</p>
*/

public abstract class IndexEingabeDatei extends EingabeDatei {

	/**
		Konstruktor.
		@param sInstanz Bezeichnung der Eingabedatei
		@param	sKlasse Name der Klasse
		@param sDatendatei Name der Bestandsdatendatei
		@param bContainer true: Daten werden ins Archiv geschrieben
		@param nSerialize 0 nicht serialisierbar, 1 serialisierbar, 2 komprimiert serialisiert
	*/
	public IndexEingabeDatei(
		String sInstanz,
		String sKlasse,
		String sDatendatei,
		boolean bContainer,
		int nSerialize)
	{
		super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);

		if (nSerialize > cSERIALIZE_NO && !bContainer) {
			logger_.error("Konfigurationsfehler: Index-Eingabedateien, die serialisert werden,");
			logger_.error("können z.Z. nur im Container gespeichert werden!");
			m_bContainer = true;
		}
	}

	/**
	 * Parst die Datendatei über einen Index-Eingabestrom mit dem übergebenen Handler.
	 * @param handler
	 * @throws de.pridatix.pruefmodul.XPMException
	 */
	@Override
	protected void unmarshal(XMLHandler handler) throws XPMException {
		try {
			XMLParser p = new XMLParser(handler);
			IndexFileInputStream f =
				new IndexFileInputStream(m_sDatendatei);
			handler.setFilePosition(f.getFilePosition());
			InputSource input = new InputSource(f);
			input.setSystemId(m_sDatendatei);
			p.doParse(input);
		}
		catch (IOException e) {
			throw new XPMException("Fehler beim Oeffnen der XML-Datei '" + m_sDatendatei
				+ "':\n" + e.getMessage(), ErrorCode.cFOPEN);
		}
		catch (SAXException ex) {
			throw new XPMException("Die Initialisierung des XML-Parsers ist"
				+ " fehlgeschlagen: " + ex.getMessage(),
				ErrorCode.cXML_INIT_PARSE);
		}
	}

	/**
		Liest das Element ab der angegebenen Dateiposition und übergibt
		dessen Unterelemente an unmarshal(String, String).
		@param sElement XML-Tag des einzulesenden Elements
		@param nFilePosition Position, an der die Daten in der Datendatei stehen.
	*/
	protected void unmarshal(String sElement, long nFilePosition)
		throws XPMException
	{
		try {
			int nPos=-1;

			if (m_File == null) {
				if (m_sDatendatei == null)
					throw new XPMException(
						"Konfigurationsfehler: die Pfadangabe für die Datei '"
						+ m_sInstanz + "' fehlt.", ErrorCode.cFOPEN);
				m_File = new RandomAccessFile(m_sDatendatei, "r");
				m_sBeginTag = "<" + sElement;
				m_sEndTag = "</" + sElement + ">";
			}
			m_File.seek(nFilePosition);

			String sLine;
			while ((sLine = m_File.readLine()) != null) {
				if (sLine.indexOf(m_sBeginTag) != -1 && nPos == -1)
					continue;
				if (sLine.indexOf(m_sEndTag) != -1)
					break;
				String sTag = sLine.substring(
					sLine.indexOf('<')+1,
					nPos = sLine.indexOf('>'));
				unmarshal(sTag, sLine.substring(nPos+1, sLine.indexOf("</")));
			}
		}
		catch (IOException ex) {
			throw new XPMException("Fehler beim Oeffnen der XML-Datei "
				+ m_sDatendatei + ": " + ex.getMessage(),
				ErrorCode.cFOPEN);
		}
	}

	protected abstract void unmarshal(String sTag, String sValue);

	private static final long serialVersionUID = 207L;

	private transient RandomAccessFile m_File;

	private transient String m_sBeginTag;
	private transient String m_sEndTag;
}
