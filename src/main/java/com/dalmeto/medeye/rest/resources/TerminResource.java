/*
 * Maintains Wdh chains of Termin entities linked forward through serveronlyNext: creating,
 * shortening, moving, rebuilding or deleting a chain, plus reading the days and Kalender of a
 * Termin. Each modifying endpoint runs a ChangeTransaction whose unsynchronizedContents loads the
 * Termin and mutates entities. Changes are recorded through getRevisionHelper(), and the response
 * carries transaction.getLastRevision(). The chain building itself lives in TerminDAO
 * (setWdhTermin, disconnectWdhTerminKette, changWdhTerminKette, removeWdhTerminKette); this class
 * decides when and in which order those run. Pure lookups use a ReadOnlyTransaction.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.dao.TerminDAO;
import com.dalmeto.medeye.dataaccess.data.Kalender;
import com.dalmeto.medeye.dataaccess.data.Termin;
import com.dalmeto.medeye.dataaccess.data.TerminkalenderTag;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.rest.revision.RevisionHelper;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: termin}")
public class TerminResource extends ResourceBase {
	
	private static final Logger LOG = LoggerFactory.getLogger(TerminResource.class);
	
	@PUT
	@Path("/{id: [0-9]+}/neueWdhKette")
	public Response createWdh(@PathParam("id") final Long id, @QueryParam("stop") final Long stopTimestamp, @QueryParam("days") final int wdhDays) {
		LOG.debug("PUT request for resource {} with ID {}", Termin.class, id);

		// days is a primitive int, so an absent parameter arrives as 0 under JAX-RS and is
		// rejected here, before any ChangeTransaction is opened.
		if (wdhDays <= 0) {
			return invalidRequest("Query-Parameter 'days' muss größer als 0 sein.");
		}

		ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
			@Override
			protected Boolean unsynchronizedContents() {

				TerminDAO dao = new TerminDAO(getEntityManager());
				GenericDAO<Termin> daoT = new GenericDAO<Termin>(getEntityManager(), Termin.class);
				GenericDAO<TerminkalenderTag> daoTKT = new GenericDAO<TerminkalenderTag>(getEntityManager(), TerminkalenderTag.class);
				GenericDAO<Kalender> daoK = new GenericDAO<Kalender>(getEntityManager(), Kalender.class);
				Termin termin = daoT.find(id);
				LOG.debug("ANLEGEN WDH bei:   {}", termin);
				// Only a live Termin that is not yet repeating (wiederholung == 0) starts a chain;
				// any other case changes nothing and the endpoint still answers "ok".
				if (termin != null && termin.isRemoved() == false && termin.getWiederholung() == 0) {
					List<Kalender> kalender = dao.findKalenderForTermin(daoTKT,termin);
					// A missing stop parameter gives new DateTime(null), which Joda reads as the
					// current instant.
					DateTime stopDay = new DateTime(stopTimestamp);
					termin.setWiederholung(wdhDays);
					termin.setWdhEnde(stopDay.toDate());
					// The head's new wiederholung and wdhEnde are recorded before the loop, so the
					// revision log holds the head's change ahead of those made while extending the
					// chain.
					getRevisionHelper().saveAttributeUpdate(termin, "wdhEnde", "wiederholung");
					Termin currentTermin = termin;
					// setWdhTermin is fed the Termin it returned last time, and extension stops
					// when it returns null.
					while (currentTermin != null) {
						currentTermin = dao.setWdhTermin(getRevisionHelper(), daoTKT, daoK, kalender, currentTermin, stopDay, wdhDays);
                    }
				}
				return null;
			}
		};
		transaction.executeTransaction();

		return createResponse("ok",transaction.getLastRevision());
		
	}

	@PUT
	@Path("/{id: [0-9]+}/terminAusWdhKetteHerausnehmen")
	public Response noWdh(@PathParam("id") final Long id) {
		LOG.debug("PUT request for resource {} with ID {}", Termin.class, id);
		
		ChangeTransaction<String> transaction = new ChangeTransaction<String>() {
			@Override
			protected String unsynchronizedContents() {

				GenericDAO<Termin> daoT = new GenericDAO<Termin>(getEntityManager(), Termin.class);
				Termin termin = daoT.find(id);
				String changeValue = null;
				// Only a live Termin with wiederholung > 0 is taken out; otherwise nothing changes
				// and "ok" is returned.
				if (termin != null && termin.isRemoved() == false && termin.getWiederholung() > 0) {
					// The predecessor is found by querying for the Termin whose serveronlyNext
					// points here, since the entity itself exposes only its successor.
					Termin prevTermin = daoT.findForRelationUnique(termin.getIdent(), "serveronlyNext");
					Termin nextTermin = termin.getServeronlyNext();
					
					// A repeating Termin with neither neighbour is left untouched, and this text
					// becomes the response body instead of "ok".
					if (prevTermin == null && nextTermin == null) {
						return "eineskette gibts nicht !!!";
					}
					else if (prevTermin != null && nextTermin != null) {
						prevTermin.setServeronlyNext(termin.getServeronlyNext()); // tausche next auf den vorher zeigt prev
					}
					else if (prevTermin != null) {
						Termin prevprevTermin = daoT.findForRelationUnique(prevTermin.getIdent(), "serveronlyNext");
						if (prevprevTermin == null) {
							// prevTermin bleibt allein uebrig und ist der einzige Wdhtermin
							prevTermin.setWiederholung(0);
							prevTermin.setWdhEnde(null);
							changeValue = RevisionHelper.generateAttributeUpdate(prevTermin, "wdhEnde", "wiederholung"); 
							getRevisionHelper().saveUpdate(prevTermin.getIdent(), Termin.class, changeValue);
						}
						else {
							// in der mitte der Serie -> in WDH-Kette engueltiges WDH-ENDE des vorherigen Termins einsetzen
							Termin t = prevTermin;
							while (t != null) {
								t.setWdhEnde(prevTermin.getEnde());
								changeValue = RevisionHelper.generateAttributeUpdate(t, "wdhEnde"); 
								getRevisionHelper().saveUpdate(t.getIdent(), Termin.class, changeValue);
								t = daoT.findForRelationUnique(t.getIdent(), "serveronlyNext");
                            }
						}
					}
					else if(nextTermin != null) {
						Termin nextnextTermin = nextTermin.getServeronlyNext();
						if (nextnextTermin == null) {
							// next ist der einzige Wdh-Termin
							nextTermin.setWiederholung(0);
							nextTermin.setWdhEnde(null);
							changeValue = RevisionHelper.generateAttributeUpdate(nextTermin, "wdhEnde", "wiederholung");
							getRevisionHelper().saveUpdate(nextTermin.getIdent(), Termin.class, changeValue);
						}
					}
					
					// In every branch that does not return early, the Termin itself is cut loose
					// and its repetition fields are cleared and recorded.
					termin.setServeronlyNext(null);
					termin.setWiederholung(0);
					termin.setWdhEnde(null);
					changeValue = RevisionHelper.generateAttributeUpdate(termin, "wdhEnde", "wiederholung");
					getRevisionHelper().saveUpdate(termin.getIdent(), Termin.class, changeValue);
				}
				return "ok";
			}
		};
		String result = transaction.executeTransaction();

		return createResponse(result,transaction.getLastRevision());
	}

	@PUT
	@Path("/{id: [0-9]+}/passeWdhKetteAn")
	public Response changeWdh(@PathParam("id") final Long id, @QueryParam("beginn") final Long beginn, @QueryParam("ende") final Long ende) {
		LOG.debug("PUT request for resource {} with ID {}", Termin.class, id);
		
		ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
			@Override
			protected Boolean unsynchronizedContents() {

				TerminDAO dao = new TerminDAO(getEntityManager());
				GenericDAO<Termin> daoT = new GenericDAO<Termin>(getEntityManager(), Termin.class);
				GenericDAO<TerminkalenderTag> daoTKT = new GenericDAO<TerminkalenderTag>(getEntityManager(), TerminkalenderTag.class);
				GenericDAO<Kalender> daoK = new GenericDAO<Kalender>(getEntityManager(), Kalender.class);
				Termin termin = daoT.find(id);
				// Only a live repeating Termin is adjusted. The chain is first detached, then its
				// Kalender are looked up and changWdhTerminKette re-attaches it for the new beginn
				// and ende.
				if (termin != null && termin.isRemoved() == false && termin.getWiederholung() > 0) {
					// 1. Alles Loesen
					dao.disconnectWdhTerminKette(getRevisionHelper(), daoT, termin);
				
					// 2. Alles neu anhaengen
					List<Kalender> kalender = dao.findKalenderForTermin(daoTKT,termin);
					// A missing beginn or ende becomes the current instant through Joda's null
					// handling.
					dao.changWdhTerminKette(getRevisionHelper(), daoTKT, daoK, termin, new DateTime(beginn).toDate(), new DateTime(ende).toDate(), kalender);
					
				}
				return null;
			}
		};
		transaction.executeTransaction();

		return createResponse("ok",transaction.getLastRevision());
	}

	@PUT
	@Path("/{id: [0-9]+}/erneuereWdhKette")
	public Response recreateWdh(@PathParam("id") final Long id, @QueryParam("beginn") final Long beginn, @QueryParam("ende") final Long ende,@QueryParam("stop") final Long stopTimestamp, @QueryParam("days") final int wdhDays) {
		LOG.debug("PUT request for resource {} with ID {}", Termin.class, id);

		if (wdhDays <= 0) {
			return invalidRequest("Query-Parameter 'days' muss größer als 0 sein.");
		}
		
		ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
			@Override
			protected Boolean unsynchronizedContents() {

				TerminDAO dao = new TerminDAO(getEntityManager());
				GenericDAO<Termin> daoT = new GenericDAO<Termin>(getEntityManager(), Termin.class);
				GenericDAO<TerminkalenderTag> daoTKT = new GenericDAO<TerminkalenderTag>(getEntityManager(), TerminkalenderTag.class);
				GenericDAO<Kalender> daoK = new GenericDAO<Kalender>(getEntityManager(), Kalender.class);
				Termin termin = daoT.find(id);
				// Same precondition as changeWdh. The chain is detached first, and the steps below
				// rebuild it from this Termin with new dates and a new interval.
				if (termin != null && termin.isRemoved() == false && termin.getWiederholung() > 0) {
					// 1. Alles Loesen
					dao.disconnectWdhTerminKette(getRevisionHelper(), daoT, termin);
					
					// 2. Alles neu anhaengen
					List<Kalender> kalender = dao.findKalenderForTermin(daoTKT,termin);
					DateTime stopDay = new DateTime(stopTimestamp);
					
					// The rebuild only runs if the Termin still has a successor after
					// disconnectWdhTerminKette; otherwise it keeps its old dates and stays
					// detached.
					if (termin.getServeronlyNext() != null) {

						// The Termin is removed from every day it currently sits on, each removal
						// recorded as a relation delete, before its dates change. This keeps it
						// from staying listed under its old day.
						List<TerminkalenderTag> tkts = daoTKT.findForRelation(termin.getIdent(), "termine");
						for (TerminkalenderTag tkt : tkts) {
							tkt.removeTermine(termin);
							getRevisionHelper().saveRelationDelete(tkt.getIdent(), TerminkalenderTag.class, termin.getIdent(), "termine");
						}
						termin.setBeginn(new DateTime(beginn).toDate());
						termin.setEnde(new DateTime(ende).toDate());
						termin.setWiederholung(wdhDays);
						termin.setWdhEnde(stopDay.toDate());
						String changeValue = RevisionHelper.generateAttributeUpdate(termin, "beginn","ende","wdhEnde", "wiederholung");
						getRevisionHelper().saveUpdate(termin.getIdent(), Termin.class, changeValue);
						// The days matching the new beginn in the Termin's Kalender are looked up,
						// and the Termin is added to each, recorded as relation inserts.
						tkts = dao.findTerminkalenderTagForKalender(getRevisionHelper(), daoTKT, daoK, new DateTime(beginn).toDate(), kalender, true);
						for (TerminkalenderTag tkt : tkts) {
							tkt.addTermine(termin);
							getRevisionHelper().saveRelationInsert(tkt.getIdent(), TerminkalenderTag.class, termin.getIdent(), "termine");
						}
						
						
						// The same extension loop as in createWdh, now starting from the moved
						// Termin.
						Termin currentTermin = termin;
						while (currentTermin != null) {
							currentTermin = dao.setWdhTermin(getRevisionHelper(), daoTKT, daoK, kalender, currentTermin, stopDay, wdhDays);
                        }
						 
					}
					
				}
				return null;
			}
		};
		transaction.executeTransaction();

		return createResponse("ok",transaction.getLastRevision());
	}

	@PUT
	@Path("/{id: [0-9]+}/loescheWdhKette")
	public Response deleteWdh(@PathParam("id") final Long id) {
		LOG.debug("DELETE request for resource {} with ID {}", Termin.class, id);
		ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
			@Override
			protected Boolean unsynchronizedContents() {
				
				TerminDAO dao = new TerminDAO(getEntityManager());
				GenericDAO<Termin> daoT = new GenericDAO<Termin>(getEntityManager(), Termin.class);

				Termin termin = daoT.find(id);
				// The chain is detached before removeWdhTerminKette runs; the Termin's own
				// repetition fields are cleared and recorded last.
				if (termin != null && termin.isRemoved() == false && termin.getWiederholung() > 0) {
					dao.disconnectWdhTerminKette(getRevisionHelper(), daoT, termin);
					dao.removeWdhTerminKette(getRevisionHelper(), termin);
					termin.setWdhEnde(null);
					termin.setWiederholung(0);
					String changeValue = RevisionHelper.generateAttributeUpdate(termin, "wdhEnde", "wiederholung");
					getRevisionHelper().saveUpdate(termin.getIdent(), Termin.class, changeValue);

				}
				return null;
			}
		};
		transaction.executeTransaction();

		return createResponse("ok", transaction.getLastRevision());
	}

	@GET
	@Path("/fetchTerminkalenderTage")
	public Response fetchWdhTerminkalenderTag(@QueryParam("tag") final List<Long> timestamps, @QueryParam("kal") final List<Long> identKs) {
		LOG.debug("GET request for resource {} for all wdhTerminkalenderTage", Termin.class);
		
		// Runs in a ChangeTransaction even though it is a GET, so the response carries a revision;
		// the DAO lookup also receives the revision helper.
		ChangeTransaction<String> transaction = new ChangeTransaction<String>() {
			@Override
			protected String unsynchronizedContents() {
				TerminDAO dao = new TerminDAO(getEntityManager());
				GenericDAO<TerminkalenderTag> daoTKT = new GenericDAO<TerminkalenderTag>(getEntityManager(), TerminkalenderTag.class);
				GenericDAO<Kalender> daoK = new GenericDAO<Kalender>(getEntityManager(), Kalender.class);
				
				List<TerminkalenderTag> alltkts = new ArrayList<>();
				Kalender k;
				// timestamps and identKs are paired by index, so identKs needs at least as many
				// entries as timestamps. For example, tag=[t1,t2] with kal=[5,7] looks up day t1
				// in Kalender 5 and day t2 in Kalender 7. An absent list arrives as empty under
				// JAX-RS, giving an empty result.
				for (int i = 0; i < timestamps.size(); i++) {
					k = daoK.find(identKs.get(i));
					DateTime tag = new DateTime(timestamps.get(i));
					List<Kalender> ks = new ArrayList<>();
					ks.add(k);
					List<TerminkalenderTag> tkts = dao.findTerminkalenderTagForKalender(getRevisionHelper(), daoTKT, daoK, tag.toDate(), ks, true);
					for (TerminkalenderTag tkt : tkts) {
						// Of the days found, only those whose info equals "serverseitig" are
						// collected.
						if (tkt.getInfo().equals("serverseitig")) {
							alltkts.add(tkt);
						}
					}
				}
				return entityToJson(alltkts, false);
			}
		};
		String result = transaction.executeTransaction();
		return createResponse(result,transaction.getLastRevision());
	}
	
	
	
	
	
	/**
	 * Returns all TerminkalenderTage which contain this termin
	 * 
	 * @param id
	 *        of Termin
	 * @return Response
	 */
	@GET
	@Path("/{id: [0-9]+}/terminkalenderTage")
	public Response getTerminkalenderTage(@PathParam("id") final Long id) {
		LOG.debug("Request Terminkalendertage with parameter '{}'", id);

		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				TerminDAO dao = new TerminDAO(getEntityManager());
				List<TerminkalenderTag> result = dao.getTerminkalenderTage(id);
				return entityToJson(result);
			}
		};

		String result = bt.executeTransaction();
		return createResponse(result);
	}

	@GET
	@Path("/{id: [0-9]+}/kalenders")
	public Response getKalenders(@PathParam("id") final Long id) {
		LOG.debug("Request Terminkalendertage with parameter '{}'", id);

		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				TerminDAO dao = new TerminDAO(getEntityManager());
				List<Kalender> result = dao.getKalenders(id);
				return entityToJson(result);
			}
		};

		String result = bt.executeTransaction();
		return createResponse(result);
	}

}
