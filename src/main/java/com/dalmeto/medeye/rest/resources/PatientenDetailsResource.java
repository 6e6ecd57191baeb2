/*
 * Serves one patient-details record, addressed by numeric id. Three read endpoints return one of
 * its related collections as JSON. Two pairs of endpoints either set, or randomly generate, a DMP
 * case number and an HKS patient number. Each write runs in a change transaction that looks the
 * record up and treats the number as taken when any record already holds it. In that case it
 * returns the owning Patient's ident; otherwise it stores the number and saves a revision with a
 * hand-built JSON payload. The generate endpoints first check that the record exists, then draw
 * candidates until the change transaction reports 0.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Formular;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KarteiEintrag;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.PatientenDetails;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;

import java.util.Collection;
import java.util.List;
import java.util.Random;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

@Path("/{resource: patientendetails}")
public class PatientenDetailsResource extends ResourceBase {

	@GET
	@Path("/{id: [0-9]+}/karteiEintraege")
	public Response getKarteiEintraege( @PathParam( "id") final Long id) {
		// The transaction returns null only when no record has the id, and that null becomes 404
		// below. A null collection still goes through entityToJson, which yields the empty string,
		// so that case ends as 204 No Content.
		BusinessTransaction transaction = new BusinessTransaction() {
					/** Business-Code */
					protected Object transactionContents() {
						GenericDAO<PatientenDetails> dao = new GenericDAO<PatientenDetails>(getEntityManager(), PatientenDetails.class);
						PatientenDetails patientenDetails = dao.find( id);
						if( patientenDetails == null) return null;
						Collection<KarteiEintrag> karteiEintraege = patientenDetails.getPatientenDetailsRelationen().getKarteiEintraege();
						return PatientenDetailsResource.this.entityToJson( karteiEintraege);
					}
		};
		Object serializedValue = transaction.executeTransaction();
		if( serializedValue == null) return Response.status( Response.Status.NOT_FOUND).build();
		return createResponse( serializedValue);
	}

	@GET
	@Path("/{id: [0-9]+}/formulare")
	public Response getFormulare( @PathParam( "id") final Long id) {
		// Same lookup and 404 rule as the karteiEintraege endpoint, returning the formulare
		// collection instead.
		BusinessTransaction transaction = new BusinessTransaction() {
			/** Business-Code */
			protected Object transactionContents() {
				GenericDAO<PatientenDetails> dao = new GenericDAO<PatientenDetails>(getEntityManager(), PatientenDetails.class);
				PatientenDetails patientenDetails = dao.find( id);
				if( patientenDetails == null) return null;
				Collection<Formular> formulare = patientenDetails.getPatientenDetailsRelationen().getFormulare();
				return PatientenDetailsResource.this.entityToJson( formulare);
			}
		};
		Object serializedValue = transaction.executeTransaction();
		if( serializedValue == null) return Response.status( Response.Status.NOT_FOUND).build();
		return createResponse( serializedValue);
	}

	@GET
	@Path("/{id: [0-9]+}/KVScheine")
	public Response getKVScheine( @PathParam( "id") final Long id) {
		// Same lookup and 404 rule again, returning the kvScheine collection.
		BusinessTransaction transaction = new BusinessTransaction() {
			/** Business-Code */
			protected Object transactionContents() {
				GenericDAO<PatientenDetails> dao = new GenericDAO<PatientenDetails>(getEntityManager(), PatientenDetails.class);
				PatientenDetails patientenDetails = dao.find( id);
				if( patientenDetails == null) return null;
				Collection<KVSchein> kvScheine = patientenDetails.getPatientenDetailsRelationen().getKvScheine();
				return PatientenDetailsResource.this.entityToJson( kvScheine);
			}
		};
		Object serializedValue = transaction.executeTransaction();
		if( serializedValue == null) return Response.status( Response.Status.NOT_FOUND).build();
		return createResponse( serializedValue);
	}

	/** Maskiert Backslashes und Anführungszeichen für die Verwendung in einem JSON-String. */
	private static String escapeJson( String value) {
		if( value == null) return null;
		// Backslashes must be doubled before quotes are escaped; in the other order, the backslash
		// added before each quote would be doubled as well. Example: a"b becomes a\"b, and a\b
		// becomes a\\b.
		return value.replace( "\\", "\\\\").replace( "\"", "\\\"");
	}

	/* ######################### DMP Fallnummer ######################### */

	@GET
	@Path("/{id: [0-9]+}/generateDMPFallnummer")
	public Response generateDMPFallnummer( @PathParam( "id") Long id) {
		// An unknown id answers "-1" before any number is drawn. The change transaction repeats
		// the lookup, and its -1 is handled inside the loop as well.
		PatientenDetails patientenDetails = new ReadOnlyTransaction<PatientenDetails>() {
			@Override
			protected PatientenDetails transactionContents() {
				GenericDAO<PatientenDetails> dao = new GenericDAO<PatientenDetails>(getEntityManager(), PatientenDetails.class);
				return dao.find( id);
			}
		}.executeTransaction();

		if ( patientenDetails == null) {
			return createResponse( "-1");
		}

		// Seven symbols taken from 36 (digits and uppercase letters) give 36^7 = 78,364,164,096
		// possible numbers. Another round is needed only when the drawn value is already taken.
		int length = 7;
		String zeichen = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		Random rnd = new Random();
		StringBuilder sb;
		SetDMPFallnummerTransaction transaction;
		long result;
		do {
			sb = new StringBuilder( length);
			for( int i = 0; i < length; i++ )
				sb.append( zeichen.charAt( rnd.nextInt( zeichen.length() )));

			transaction = new SetDMPFallnummerTransaction( id, sb.toString());
			// 0 means stored and -1 means the record was not found. Any other value is the ident
			// of the Patient already holding the number, so the loop draws again.
			result = transaction.executeTransaction().longValue();
			if( result == -1) return createResponse( "-1");
		} while ( result != 0);

		return createResponse( sb.toString());
	}

	@GET
	@Path("/{id: [0-9]+}/setDMPFallnummer")
	public Response setDMPFallnummer( @PathParam( "id") Long id, @QueryParam( "nummer") String nummer) {
		SetDMPFallnummerTransaction transaction = new SetDMPFallnummerTransaction( id, nummer);
		Long errorCode = transaction.executeTransaction();
		// The body is the result code as text: "0" on success, "-1" for an unknown id, or the
		// conflicting Patient's ident.
		return createResponse( "" + errorCode);
	}

	class SetDMPFallnummerTransaction extends ChangeTransaction<Long> {

		private String _fallnummer;
		private Long _patientdetailsID;

		SetDMPFallnummerTransaction( Long patientdetailsID, String newFallnummer) {
			// Uppercasing makes input such as "ab12c" both stored and compared as "AB12C", which
			// matches the generator's alphabet.
			_fallnummer = newFallnummer.toUpperCase();
			_patientdetailsID = patientdetailsID;
		}

		protected Long unsynchronizedContents() {
			GenericDAO<PatientenDetails> dao = new GenericDAO<PatientenDetails>( getEntityManager(), PatientenDetails.class);

			PatientenDetails patientenDetails = dao.find( _patientdetailsID);
			if( patientenDetails == null) return new Long( -1);

			// A non-empty result means the number is taken. Only the first match is resolved,
			// through the patientenDetails relation, to its owning Patient, and that Patient's
			// ident is returned instead of 0.
			List<PatientenDetails> patientsWithSameNumber = dao.findBy( "dmpFallnummer", _fallnummer );
			if( patientsWithSameNumber.size() > 0) {
				Patient p = dao.findForRelationUnique( Patient.class, patientsWithSameNumber.get( 0 ).getIdent(), "patientenDetails" );
				return p.getIdent();
			}

			patientenDetails.setDmpFallnummer( _fallnummer);

			// The revision payload holds only the ident and the changed field, e.g.
			// {"ident":5,"dmpFallnummer":"AB12C"}.
			StringBuilder buffer = new StringBuilder();
			buffer.append( "{");
			buffer.append( "\"ident\":").append( _patientdetailsID);
			buffer.append( ",\"dmpFallnummer\":\"").append( escapeJson( _fallnummer)).append( "\"");
			buffer.append( "}");

			// Client id, change date and changing user come from request headers injected into the
			// enclosing resource instance, which this inner class reaches through
			// PatientenDetailsResource.this.
			getRevisionHelper().saveUpdate( patientenDetails, buffer.toString(), PatientenDetailsResource.this.getClientId(),
					PatientenDetailsResource.this.getChangeDate(), PatientenDetailsResource.this.getChangingUser());

			return new Long( 0);
		}
	}

	/* ######################### HKS Patientennummer ######################### */

	@GET
	@Path("/{id: [0-9]+}/generatePatientennummerHKS")
	public Response generatePatientennummerHKS( @PathParam( "id") Long id) {
		PatientenDetails patientenDetails = new ReadOnlyTransaction<PatientenDetails>() {
			@Override
			protected PatientenDetails transactionContents() {
				GenericDAO<PatientenDetails> dao = new GenericDAO<PatientenDetails>( getEntityManager(), PatientenDetails.class);
				return dao.find( id);
			}
		}.executeTransaction();

		if( patientenDetails == null) {
			return createResponse( "-1");
		}

		Random rnd = new Random();
		int newNumber;
		SetPatientennummerHKSTransaction transaction;
		long result;
		do {
			//number between 1 and 99999999
			newNumber = rnd.nextInt( 99999999 ) + 1;
			transaction = new SetPatientennummerHKSTransaction( id, (new Integer( newNumber )).toString() );
			result = transaction.executeTransaction().longValue();
			if( result == -1) return createResponse( "-1");
		} while( result != 0 );

		return createResponse( (new Integer( newNumber )).toString() );
	}

	@GET
	@Path("/{id: [0-9]+}/setPatientennummerHKS")
	public Response setPatientennummerHKS( @PathParam("id") Long id, @QueryParam("nummer") String nummer ) {
		SetPatientennummerHKSTransaction transaction = new SetPatientennummerHKSTransaction( id, nummer );
		Long errorCode = transaction.executeTransaction();
		return createResponse( "" + errorCode );
	}

	class SetPatientennummerHKSTransaction extends ChangeTransaction<Long> {

		private String _patientennummer;
		private Long _patientdetailsID;

		SetPatientennummerHKSTransaction(Long patientdetailsID, String newPatientennummer ) {
			// Unlike the DMP number, the HKS number is stored exactly as given, with no change of
			// case.
			_patientennummer = newPatientennummer;
			_patientdetailsID = patientdetailsID;
		}

		protected Long unsynchronizedContents() {
			GenericDAO<PatientenDetails> dao = new GenericDAO<PatientenDetails>( getEntityManager(), PatientenDetails.class );

			PatientenDetails patientenDetails = dao.find( _patientdetailsID );
			if( patientenDetails == null ) return new Long( -1 );

			// Same conflict rule as the DMP transaction: -1 for an unknown record, the first
			// holder's Patient ident for a taken number, 0 after storing.
			List<PatientenDetails> patientsWithSameNumber = dao.findBy( "patientennummerHKS", _patientennummer );
			if( patientsWithSameNumber.size() > 0 ) {
				Patient p = dao.findForRelationUnique( Patient.class, patientsWithSameNumber.get( 0 ).getIdent(), "patientenDetails" );
				return p.getIdent();
			}

			patientenDetails.setPatientennummerHKS( _patientennummer );

			StringBuilder buffer = new StringBuilder();
			buffer.append( "{" );
			buffer.append( "\"ident\":" ).append( _patientdetailsID );
			buffer.append( ",\"patientennummerHKS\":\"" ).append( escapeJson( _patientennummer ) ).append( "\"" );
			buffer.append( "}" );

			getRevisionHelper().saveUpdate( patientenDetails, buffer.toString(), PatientenDetailsResource.this.getClientId(),
					PatientenDetailsResource.this.getChangeDate(), PatientenDetailsResource.this.getChangingUser() );

			return new Long( 0 );
		}
	}
}
