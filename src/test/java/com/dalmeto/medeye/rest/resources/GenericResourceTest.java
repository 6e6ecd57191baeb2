/*
 * Checks the generic entity resource. POST with ident -1 yields a positive server ident, and PUT
 * merges only the fields sent. GET or DELETE of an unknown entity or path answers 404. Lists
 * honour a revision window and leave out removed entities. DELETE is refused with 405 where a
 * resource disallows it. Collection entries are added by PUT and removed by DELETE on
 * /{id}/{relation}/{child}. Malformed input answers 460 without a stack trace.
 */
package com.dalmeto.medeye.rest.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class GenericResourceTest extends WebAppTestBase {

    @Test
    public void createReplacesClientIdentThenGetAndMergeUpdate() throws Exception {
        long ident = create("patient", "{\"ident\":-1,\"nachname\":\"Muster\",\"vorname\":\"Max\"}");
        assertTrue(ident > 0);

        // Only vorname is sent, and the GET below still shows nachname, so PUT merges instead of
        // replacing.
        assertEquals(204, call("PUT", "/patient/" + ident, "{\"vorname\":\"Moritz\"}").status);

        // The resource name is written /Patient here and /patient elsewhere, and both resolve.
        JsonNode patient = call("GET", "/Patient/" + ident, null).json();
        assertEquals(ident, patient.get("ident").asLong());
        assertEquals("Muster", patient.get("nachname").asText());
        assertEquals("Moritz", patient.get("vorname").asText());
        assertEquals(404, call("GET", "/patient/" + (ident + 1000), null).status);
    }

    @Test
    public void listKeepsRevisionWindowAndSkipsRemoved() throws Exception {
        String r10 = call("POST", "/patient", "{\"ident\":-1,\"nachname\":\"R10\"}").revision;
        String r11 = call("POST", "/patient", "{\"ident\":-1,\"nachname\":\"R11\"}").revision;
        create("patient", "{\"ident\":-1,\"nachname\":\"R12\"}");
        create("outlineviewelement", "{\"ident\":-1,\"name\":\"weg\",\"removed\":true}");
        create("outlineviewelement", "{\"ident\":-1,\"name\":\"da\"}");

        // revision is exclusive and maxRevision inclusive: the window from R10's revision to R11's
        // returns R11 only.
        String window = call("GET", "/patient?revision=" + r10 + "&maxRevision=" + r11, null).body;
        assertTrue(window.contains("R11") && !window.contains("R10") && !window.contains("R12"));
        String elements = call("GET", "/outlineviewelement", null).body;
        // Names are matched with their quotes so that a bare substring elsewhere in the body
        // cannot satisfy the check.
        assertTrue(elements.contains("\"da\"") && !elements.contains("\"weg\""));
    }

    @Test
    public void deleteOnlyWhereTheResourceAllowsIt() throws Exception {
        long patient = create("patient", "{\"ident\":-1,\"nachname\":\"Bleibt\"}");
        // Patients cannot be deleted (405), while an EBM service error can, and a GET after its
        // deletion answers 404.
        assertEquals(405, call("DELETE", "/patient/" + patient, null).status);

        long fehler = create("ebmleistungsfehler", "{\"ident\":-1,\"text\":\"falsch\"}");
        assertEquals(204, call("DELETE", "/ebmleistungsfehler/" + fehler, null).status);
        assertEquals(404, call("GET", "/ebmleistungsfehler/" + fehler, null).status);
    }

    @Test
    public void putAddsToCollectionAndDeleteRemovesFromIt() throws Exception {
        long parent = create("outlineviewelement", "{\"ident\":-1,\"name\":\"eltern\",\"isGroup\":true}");
        long child = create("outlineviewelement", "{\"ident\":-1,\"name\":\"kind\"}");

        // The child is given by ident alone in the PUT body and is added to the parent's children.
        assertEquals(204, call("PUT", "/outlineviewelement/" + parent, "{\"children\":[{\"ident\":" + child + "}]}").status);
        assertEquals(child, call("GET", "/outlineviewelement/" + parent, null).json().get("children").get(0).get("ident").asLong());

        // DELETE on the relation path takes the child out of the parent's list, which is then
        // empty.
        assertEquals(204, call("DELETE", "/outlineviewelement/" + parent + "/children/" + child, null).status);
        assertEquals(0, call("GET", "/outlineviewelement/" + parent, null).json().get("children").size());
    }

    @Test
    public void deleteOfMissingEntityOrEntryIs404() throws Exception {
        assertEquals(404, call("DELETE", "/ebmleistungsfehler/987654321", null).status);
        long parent = create("outlineviewelement", "{\"ident\":-1,\"name\":\"leer\",\"isGroup\":true}");
        // Both an unknown child in an existing parent and an unknown parent answer 404.
        assertEquals(404, call("DELETE", "/outlineviewelement/" + parent + "/children/987654321", null).status);
        assertEquals(404, call("DELETE", "/outlineviewelement/987654321/children/" + parent, null).status);
    }

    @Test
    public void putOfChildWithoutIdentOnEmptyRelationIs460() throws Exception {
        long patient = create("patient", "{\"ident\":-1,\"nachname\":\"OhneDetails\"}");
        // A nested object without ident, sent for a relation the patient has not set yet, is
        // refused with 460.
        assertEquals(460, call("PUT", "/patient/" + patient, "{\"patientenDetails\":{\"dmpFallnummer\":\"X1\"}}").status);
    }

    @Test
    public void invalidJsonAnswerCarriesNoStackTrace() throws Exception {
        Reply reply = call("POST", "/patient", "{kein json");
        assertEquals(460, reply.status);
        // Each frame of a Java stack trace starts with a tab followed by "at ", so its absence
        // shows no trace reached the body.
        assertFalse(reply.body, reply.body.contains("\tat "));
    }

    @Test
    public void unknownResourceIs404AndInvalidJsonIs460() throws Exception {
        assertEquals(404, call("GET", "/gibtesnicht", null).status);
        assertEquals(460, call("POST", "/patient", "{kein json").status);
    }
}
