/*
 * A non-modal dialog renders every page of a PDF at 96 DPI with PDFBox into image labels stacked
 * vertically in a scroll pane. All pages are rendered in the constructor before the dialog is
 * shown; a load or render error shows a message and disposes the dialog instead.
 */
package de.pridatix.pdfviewer;

import java.io.File;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Zeigt eine PDF-Datei (eine Ausgabeliste oder das Handbuch) in einem Fenster über dem
 * aufrufenden Fenster an; die Seiten zeichnet PDFBox untereinander.
 */
public class Main extends JDialog
{
  private static final long serialVersionUID = 207L;

  /**
   * @param sPdf Pfad der PDF-Datei
   * @param parent Das aufrufende Fenster
   */
  public Main(String sPdf, JFrame parent)
  {
    // The title is the file name without directory, and false makes the dialog non-modal, so the
    // parent window stays usable.
    super(parent, new File(sPdf).getName(), false);
    JPanel seiten = new JPanel();
    seiten.setLayout(new BoxLayout(seiten, BoxLayout.Y_AXIS));
    // The document is closed once rendering ends; the labels keep only the rendered page images.
    try (PDDocument document = PDDocument.load(new File(sPdf)))
    {
      PDFRenderer renderer = new PDFRenderer(document);
      for (int i = 0; i < document.getNumberOfPages(); i++)
        seiten.add(new JLabel(new ImageIcon(renderer.renderImageWithDPI(i, 96))));
    }
    catch (IOException ex)
    {
      JOptionPane.showMessageDialog(parent, "Die Datei '" + sPdf + "' kann nicht angezeigt werden:\n"
                                    + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
      // Return skips the layout and setVisible, so no empty window appears after the error
      // message.
      dispose();
      return;
    }
    JScrollPane scroll = new JScrollPane(seiten);
    // One scroll unit moves 16 pixels, so the mouse wheel moves noticeably through tall page
    // images.
    scroll.getVerticalScrollBar().setUnitIncrement(16);
    getContentPane().add(scroll);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(860, 700);
    setLocationRelativeTo(parent);
    setVisible(true);
  }
}
