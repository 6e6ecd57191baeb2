/*
 * Swing window that leads the user through fixed steps: choose a quarter and a KVDT file and check
 * it, then choose a medium and a target and encrypt. The step number nSchritt_ decides through
 * zeigeSchritt which controls are enabled. pruefen and verschluesseln set a working step and start
 * a thread. The overridden callbacks queue their updates on the event dispatch thread, set the
 * next step and show the result. The Listen menu opens PDF outputs of the last check in a viewer.
 */
package de.pridatix.pruefmodul.assistant;

import de.pridatix.pdfviewer.Main;
import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.assistant.xkm.ConfigFile;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.util.Quartal;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Das Fenster des KV-Assistenten: Quartal und KVDT-Abrechnungsdatei wählen und prüfen, dann
 * Datenträger und Zielverzeichnis wählen, verschlüsseln und auf den Datenträger kopieren.
 */
public class KVAssistent extends PruefFrame
{
	private static final long serialVersionUID = 207L;

	/** Die Datenträger; der Index ist der von getDateiGroesse(int) */
	protected static final String[] cSCHNITTSTELLEN = { "Diskette 1,44 MB (Mac)", "Diskette 1,44 MB",
		"CD 650 MB", "CD 700 MB", "DVD 4,7 GB", "DVD 8,5 GB" };

	protected JComboBox<String> comboQuartal_ = new JComboBox<String>();
	protected JTextField textKVDTDatei_ = new JTextField(36);
	protected JButton buttonKVDTDatei_ = new JButton("...");
	protected JButton buttonPruefen_ = new JButton("Prüfen");
	/**
	 * Starts with the prompt to choose the KVDT file.
	 */
	protected JLabel labelPruefung_ = new JLabel(cFILE_SELECT);
	protected JComboBox<String> comboSchnittstelle_ = new JComboBox<String>(cSCHNITTSTELLEN);
	protected JTextField textZiel_ = new JTextField(36);
	protected JButton buttonZiel_ = new JButton("...");
	protected JButton buttonVerschluesseln_ = new JButton("Verschlüsseln");
	protected JLabel labelVerschluesselung_ = new JLabel(" ");
	protected JMenu menuListen_ = new JMenu("Listen");

	protected XPMThread xpmThread_;
	protected XKMThread xkmThread_;

	public KVAssistent(String[] args) throws XPMException
	{
		setTitle(cPROGRAMM + " " + cVERSION);
		parseOpt(cPROGRAMM, args);
		Environment.init(this);
		// Reads the crypto configuration named by -k or the Windows default set in parseOpt, so
		// parseOpt must run first.
		xkmConfig_ = ConfigFile.getInstance(sXKMConfigFile_);

		// Fills every quarter from first to last inclusive; after quarter 4 the next string is "1"
		// plus the next year, "42013" becoming "12014", otherwise "22013" becomes "32013".
		for (Quartal quartal = firstQuartal_; !quartal.after(lastQuartal_);
			 quartal = new Quartal(quartal.getQuartalImJahr() == 4 ? "1" + (quartal.getJahr() + 1)
				 : "" + (quartal.getQuartalImJahr() + 1) + quartal.getJahr()))
		{
			comboQuartal_.addItem(quartal.toString());
		}
		// The newest quarter is preselected.
		comboQuartal_.setSelectedIndex(comboQuartal_.getItemCount() - 1);
		// Index 1 preselects "Diskette 1,44 MB".
		comboSchnittstelle_.setSelectedIndex(1);
		if (sKVDTFile_ != null)
			textKVDTDatei_.setText(sKVDTFile_);
		if (xkmConfig_.getFloppy() != null)
			textZiel_.setText(xkmConfig_.getFloppy());

		for (String sListe : mapAusgabeListen_.keySet())
		{
			JMenuItem itemListe = new JMenuItem(sListe);
			// Reads xpmSteuerung_ at click time; initListen keeps the item disabled until the
			// output file exists.
			itemListe.addActionListener(e -> new Main(
				xpmSteuerung_.getConfigFile().getAusgabePfad(mapAusgabeListen_.get(sListe)), this));
			menuListen_.add(itemListe);
		}
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuListen_);
		setJMenuBar(menuBar);

		buttonKVDTDatei_.addActionListener(e -> setSelectFile(textKVDTDatei_, JFileChooser.FILES_ONLY));
		buttonZiel_.addActionListener(e -> setSelectFile(textZiel_, JFileChooser.DIRECTORIES_ONLY));
		buttonPruefen_.addActionListener(e -> pruefen());
		buttonVerschluesseln_.addActionListener(e -> verschluesseln());
		JButton buttonBeenden = new JButton("Beenden");
		// nKMRet_ starts at 3, so ending before a successful encryption asks for confirmation in
		// exit.
		buttonBeenden.addActionListener(e -> exit(nKMRet_));
		// Closing the window goes through exit as well, with the same confirmation.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				exit(nKMRet_);
			}
		});

		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(zeile(new JLabel("Quartal:"), comboQuartal_));
		panel.add(zeile(new JLabel("KVDT-Datei:"), textKVDTDatei_, buttonKVDTDatei_, buttonPruefen_));
		panel.add(zeile(labelPruefung_));
		panel.add(zeile(new JLabel("Datenträger:"), comboSchnittstelle_));
		panel.add(zeile(new JLabel("Ziel:"), textZiel_, buttonZiel_, buttonVerschluesseln_));
		panel.add(zeile(labelVerschluesselung_));
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(zeile(buttonBeenden), BorderLayout.SOUTH);
		initListen();
		// Sets the enabled state before pack, so the first display already matches the start step.
		zeigeSchritt();
		pack();
		setLocationRelativeTo(null);
	}

	private static JPanel zeile(Component... aComponents)
	{
		JPanel zeile = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (Component component : aComponents)
			zeile.add(component);
		return zeile;
	}

	/**
	 * Gibt die Bedienelemente des aktuellen Schritts frei.
	 */
	protected void zeigeSchritt()
	{
		// Steps 0 and 2 allow a check and only step 2 allows encryption; steps 1 and 3 disable
		// everything, so no second run can start while one is active.
		boolean bPruefen = nSchritt_ == cSELECT_KVDT_FILE || nSchritt_ == cSELECT_DEST_DIR;
		boolean bVerschluesseln = nSchritt_ == cSELECT_DEST_DIR;
		comboQuartal_.setEnabled(bPruefen);
		textKVDTDatei_.setEnabled(bPruefen);
		buttonKVDTDatei_.setEnabled(bPruefen);
		buttonPruefen_.setEnabled(bPruefen);
		comboSchnittstelle_.setEnabled(bVerschluesseln);
		textZiel_.setEnabled(bVerschluesseln);
		buttonZiel_.setEnabled(bVerschluesseln);
		buttonVerschluesseln_.setEnabled(bVerschluesseln);
		menuListen_.setEnabled(bPruefen);
	}

	/**
	 * Listen im Menü freigeben, die die letzte Prüfung als PDF geschrieben hat.
	 */
	protected void initListen()
	{
		for (int i = 0; i < menuListen_.getItemCount(); i++)
		{
			JMenuItem itemListe = menuListen_.getItem(i);
			String sInstanz = mapAusgabeListen_.get(itemListe.getText());
			de.pridatix.pruefmodul.io.ConfigFile config = xpmSteuerung_ == null ? null : xpmSteuerung_.getConfigFile();
			String sPfad = config == null ? null : config.getAusgabePfad(sInstanz);
			// An item is enabled only when its output path is configured, the file exists and its
			// format is PDF; with no Steuerung or configuration it stays disabled.
			itemListe.setEnabled(sPfad != null && new File(sPfad).exists()
				&& "PDF".equalsIgnoreCase(config.getAusgabeFormat(sInstanz)));
		}
	}

	/**
	 * Startet die Prüfung der KVDT-Datei für das gewählte Quartal.
	 */
	protected void pruefen()
	{
		// The file and quarter are read at the moment the check starts, and later edits do not
		// affect the running check.
		sKVDTFile_ = textKVDTDatei_.getText().trim();
		sQuartal_ = (String) comboQuartal_.getSelectedItem();
		nSchritt_ = cPRUEF_KVDT_FILE;
		zeigeSchritt();
		labelPruefung_.setText("Die Prüfung läuft ...");
		xpmThread_ = new XPMThread(this);
		xpmThread_.start();
	}

	@Override
	protected void pruefungBeenden(XPMException ex)
	{
		// The update is queued onto the event dispatch thread, so this may be called from any
		// thread.
		SwingUtilities.invokeLater(() -> {
			if (ex != null)
			{
				labelPruefung_.setText("Abbruch der Prüfung (" + ex.getErrorCode() + "): " + ex.getMessage());
				nSchritt_ = cSELECT_KVDT_FILE;
			}
			else
			{
				// Nur eine Datei ohne Fehler wird verschlüsselt
				labelPruefung_.setText("Die Prüfung wurde mit dem Status '"
					+ MeldungPool.m_aErgebnistext[nXPMRet_] + "' beendet.");
				// Only Ok or Warnung, codes below cERROR, lead to step 2; code 1 allows
				// encryption, while 2 returns to file selection.
				nSchritt_ = nXPMRet_ < ErrorCode.cERROR ? cSELECT_DEST_DIR : cSELECT_KVDT_FILE;
			}
			initListen();
			zeigeSchritt();
		});
	}

	@Override
	protected long getDateiGroesse()
	{
		// The combo index matches cSCHNITTSTELLEN, so index 2, "CD 650 MB", gives c650MB.
		return getDateiGroesse(comboSchnittstelle_.getSelectedIndex());
	}

	/**
	 * Verschlüsselt die KVDT-Datei und kopiert sie ins Zielverzeichnis.
	 */
	protected void verschluesseln()
	{
		sKVDTFile_ = textKVDTDatei_.getText().trim();
		sQuartal_ = (String) comboQuartal_.getSelectedItem();
		nSchritt_ = cKRYPT_KVDT_FILE;
		zeigeSchritt();
		labelVerschluesselung_.setText("Die Verschlüsselung läuft ...");
		try
		{
			// Removing '/' turns an item like "1/2014" into "12014" for the Quartal constructor;
			// an XPMException raised while setting up is reported through the same callback.
			xkmThread_ = new XKMThread(this, textZiel_.getText().trim(), new Quartal(sQuartal_.replace("/", "")));
			xkmThread_.start();
		}
		catch (XPMException ex)
		{
			verschluesselungBeenden(ex);
		}
	}

	@Override
	protected void verschluesselungBeenden(XPMException ex)
	{
		SwingUtilities.invokeLater(() -> {
			if (ex != null)
				labelVerschluesselung_.setText("Abbruch der Verschlüsselung (" + ex.getErrorCode() + "): " + ex.getMessage());
			else
				labelVerschluesselung_.setText("Kryptomodul mit Returncode " + nKMRet_ + " beendet, die Datei liegt in "
					+ textZiel_.getText());
			// Both outcomes return to step 2, so the encryption can be repeated.
			nSchritt_ = cSELECT_DEST_DIR;
			zeigeSchritt();
		});
	}

	public static void main(String[] args)
	{
		// The window is built on the event dispatch thread; a failure shows the message with the
		// usage text and ends with cCANCEL_ERROR.
		SwingUtilities.invokeLater(() -> {
			try
			{
				new KVAssistent(args).setVisible(true);
			}
			catch (XPMException ex)
			{
				JOptionPane.showMessageDialog(null, ex.getMessage() + "\n\n" + cUSAGE, cPROGRAMM, JOptionPane.ERROR_MESSAGE);
				System.exit(ErrorCode.cCANCEL_ERROR);
			}
		});
	}
}
