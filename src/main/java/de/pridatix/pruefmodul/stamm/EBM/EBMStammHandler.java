/*
 * Builds Gnr entries into a StammDaten from elements outside the header. The inherited nHash_ is
 * compared with precomputed name hashes, and each recognised element passes its V attribute, and
 * for valuations its U attribute, to the current Gnr. Only gnr elements carrying USE-DOMAIN create
 * entries, so every other element relies on one having been seen earlier.
 */
package de.pridatix.pruefmodul.stamm.EBM;

import de.pridatix.pruefmodul.stamm.EhdHandler;

import org.xml.sax.Attributes;

public final class EBMStammHandler extends EhdHandler {

  /**
   * Names are matched by String.hashCode alone, so each constant is the hash of one element name.
   */
  private static final int GNR_HASH = "gnr".hashCode();

  private static final int OPS_CODE_HASH = "ops".hashCode();

  private static final int BEWERTUNG_HASH = "bewertung".hashCode();

  private static final int KV_BEWERTUNG_HASH = "kv_bewertung".hashCode();

  private static final int GKV_KONTENART_HASH = "gkv_kontenart".hashCode();

  private static final int GNR_ZUSATZANGABE_HASH = "gnr_zusatzangabe".hashCode();

  private static final String BEGRUENDUNGEN_LISTE = "begruendungen_liste";

  private static final int VERTRAGSART_HASH = "vertragsart".hashCode();

  private static final String U = "U";

  private StammDaten gnrListe_;

  private Gnr gnr_;

  public EBMStammHandler(StammDaten gnrListe) {
    super(gnrListe.getHeader());
    gnrListe_ = gnrListe;
  }

  public final void startElement(String uri, String name, String qName, Attributes atts) {
    super.startElement(uri, name, qName, atts);

    if (!bHeader_) {
      if (nHash_ == GNR_HASH) {
        // a gnr element with USE-DOMAIN starts a new entry, otherwise it is a reference inside the list
        if (atts.getValue("USE-DOMAIN") != null) {
          gnr_ = new Gnr();
          gnr_.setId(atts.getValue("V"));
          gnrListe_.add(gnr_);
        } else if (sXPath_.indexOf(BEGRUENDUNGEN_LISTE) != -1) {
          gnr_.addGNrCode(atts.getValue("V"));
        }
      } else if (nHash_ == OPS_CODE_HASH) {
        // Like nested gnr references, ops codes count only when the current path contains
        // begruendungen_liste.
        if (sXPath_.indexOf(BEGRUENDUNGEN_LISTE) != -1) {
          gnr_.addOpsCode(atts.getValue("V"));
        }
      } else if (nHash_ == BEWERTUNG_HASH) {
        // The U attribute becomes the unit key; when it is absent the key is null, which HashMap
        // accepts.
        gnr_.addBewertung(atts.getValue("V"), atts.getValue(U));
      } else if (nHash_ == KV_BEWERTUNG_HASH) {
        gnr_.addKvBewertung(atts.getValue("V"), atts.getValue(U));
      } else if (nHash_ == GKV_KONTENART_HASH) {
        gnr_.addGKVKontenart(atts.getValue("V"));
      } else if (nHash_ == GNR_ZUSATZANGABE_HASH) {
        if (sXPath_.indexOf("gnr_zusatzangaben_liste") != -1) {
          gnr_.addZusatzangabe(atts.getValue("V"));
        }
      } else if (nHash_ == VERTRAGSART_HASH) {
        gnr_.setVertragsart(atts.getValue("V"));
      }
    }
  }
}
