package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.Revisioned;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.RevisionedDAO;
import com.dalmeto.medeye.rest.IllegalRequestException;
import com.dalmeto.medeye.rest.Method;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.rest.Resource;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.rest.revision.CreateTransaction;

import java.util.Collection;
import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic resource class. Provides all neccessary paths and response methods
 * for basic resource handling.
 * 
 */
@Path("/{resource}")
public class GenericResource extends ResourceBase {

    static final Logger LOG = LoggerFactory.getLogger(GenericResource.class);

    /**
     * Set once per request from the path segment and used by every handler method.
     */
    private final Resource resource;
    
    /**
     * Creates the handler for the given resource type.
     * 
     * @param resource the resource to be served
     * @param request the current request
     */
    public GenericResource(
            @PathParam("resource")
            Resource resource,
            @Context
            HttpRequest request) {
        
        // An unknown resource name arrives as null and is reported through notFound with the
        // requested path.
        if (resource == null) {
            notFound("A resource that does not exist on server has been requested: Request was {}", request.getUri().getAbsolutePath().getPath());
        }
        this.resource = resource;
    }

    /**
     * To be called with GET method. Reads all entities of the given resource.
     * 
     * @param revision the revision for revisioned entities
     * @param maxRevision the maximum revision for revisioned entities
     * @return a Response object containing payload
     */
    @GET
    public Response getList(
            @QueryParam("revision") final Long revision,
            @QueryParam("maxRevision") final Long maxRevision) {
        logRequest(LOG);
        ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
            @Override
            protected String transactionContents() {
                List<?> results = null;
                Class<?> entityType = resource.getEntityClass();
                // Revisioned types are read within the revision bounds; for other types, revision
                // and maxRevision are ignored.
                if (Revisioned.class.isAssignableFrom(entityType)) {
                    @SuppressWarnings("unchecked")
                    Class<Revisioned> type = (Class<Revisioned>)entityType;
                    results = new RevisionedDAO(getEntityManager(), type).findAll(revision, maxRevision);
                } else {
                    results = new BaseDAO(getEntityManager()).findAll(entityType);
                }
                return entityToJson(results);
            }
        };
        String serializedValue = bt.executeTransaction();
        return createResponse(serializedValue);
    }

    /**
     * To be called with GET method. Reads one entity of the given resource with an
     * ident equal to the given ident value.
     * 
     * @param id the entity ident
     * @return a Response object containing payload with the wanted entity
     */
    @GET
    @Path("/{id: [0-9]+}")
    public Response getSingleEntity(@PathParam("id") final Long id) {
        logRequest(LOG);
        ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
            @Override
            protected String transactionContents() {
                BaseDAO dao = new BaseDAO(getEntityManager());
                Object entity = dao.find(resource.getEntityClass(), id);
                // A null result signals "not found" to the caller outside the transaction.
                return entity == null ? null : entityToJson(entity);
            }
        };
        String serializedValue = bt.executeTransaction();
        if (serializedValue == null) {
            notFound("Resource {} with ID {} does not exist", resource, id);
            // The explicit throw guarantees a 404 even if notFound returns.
            throw new WebApplicationException(404);
        }
        return createResponse(serializedValue);
    }
    
    /**
     * To be called with POST method. Creates a new entity for the given resource
     * and returns server side information regarding the new entity, for example
     * the ident value.
     * 
     * @param jsonString the serialized entity
     * @return a Response object containing payload with change information, for example the ident of the new entity
     */
    @POST
    public Response createSingleEntity(final String jsonString) {
        logRequest(LOG, jsonString);
        Object objectToCreate = jsonToEntity(jsonString, resource);
        // jsonToEntity may return a non-Entity object; such types cannot be persisted and are
        // rejected with 400.
        if (!(objectToCreate instanceof Entity)) {
            LOG.warn("Can not create object of type {}. Type not supported.", objectToCreate.getClass().getCanonicalName());
            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        }
        final Entity entityToCreate = (Entity) objectToCreate;
        
        ChangeTransaction<String> transaction = new ChangeTransaction<String>() {
            @Override
            protected String unsynchronizedContents() {
                StringBuilder result = new StringBuilder("{");
                String changeValue;
                // A client may send a temporary ident to link the new entity to its own data. The
                // response then maps old to new, e.g. {"-5":123}; without one it is just {123}.
                Long oldId = entityToCreate.getIdent();
                if (oldId != null) {
                    // A passed ID that is not negative is logged as a problem
                    if (oldId >= 0) {
                        LOG.warn("Entities created via POST should not have an ident field with positive value.");
                    }
                    
                    // Cleared so the persistence layer assigns a fresh ident instead of using the
                    // client's value.
                    entityToCreate.setIdent(null);
                    getEntityManager().persist(entityToCreate);
                    result.append("\"");
                    result.append(oldId);
                    result.append("\":");
                    // The revision stores the original JSON with the temporary ident replaced by
                    // the assigned one.
                    changeValue = CreateTransaction.replaceNegativeIds(jsonString, oldId, entityToCreate.getIdent());
                } else {
                    getEntityManager().persist(entityToCreate);
                    // Without a temporary ident, the revision value is serialized from the
                    // persisted entity.
                    changeValue = entityToJson(entityToCreate, true);
                }
                result.append(entityToCreate.getIdent());
                result.append("}");
       
                getRevisionHelper().saveCreate(entityToCreate, changeValue, getClientId(),
                        getChangeDate(), getChangingUser());
                return result.toString();
            }
        };
        
        String serializedValue = transaction.executeTransaction();
        // Runs after the transaction has completed, on the changes it collected.
        validateChanges(transaction.getChanges());
        
        return createResponse(serializedValue, transaction.getLastRevision());
    }

    /**
     * To be called with PUT method. Updates the specified entity.
     * 
     * If the specified entity does not exist, {@link Response.Status#NOT_FOUND 404}
     * is reported. 
     * 
     * @param jsonString the serialized entity
     * @param id the entity ident
     * @return a {@link Response.Status#OK 200} if the entity was updated
     */
    @PUT
    @Path("/{id: [0-9]+}")
    public Response updateSingleEntity(
            final String jsonString,
            final @PathParam("id") Long id) {
        logRequest(LOG, jsonString);
        
        ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
            @Override
            protected Boolean unsynchronizedContents() {
                BaseDAO dao = new BaseDAO(getEntityManager());
                Entity entity = dao.find(resource.getEntityClass(), id);
                if (entity == null) {
                    // null (not FALSE) is the not-found signal checked after the transaction.
                    return null;
                }
                mergeJsonIntoEntity(entity, jsonString, getEntityManager());
                // The merge may overwrite the ident from the JSON; that change is rejected. The
                // revision stores the raw request JSON.
                if (!entity.getIdent().equals(id)) {
                    throw new IllegalRequestException("Ident property of an entity must not be changed.");
                } else {
                    getRevisionHelper().saveUpdate(entity, jsonString, getClientId(),
                            getChangeDate(), getChangingUser());
                    return Boolean.TRUE;
                }
            }
        };
        
        Boolean result = transaction.executeTransaction();
        if (result == null) {
            notFound("Could not find resource {} with ident {}.", resource, id);
        }
        validateChanges(transaction.getChanges());
        return createResponse("", transaction.getLastRevision());
    }

    /**
     * To be called with DELETE method. Deletes the specified entity.
     * 
     * @param id the entity ident
     * @return a Response object containing the last revision
     */
    @DELETE
    @Path("/{id: [0-9]+}")
    public Response deleteSingleEntity(
            @PathParam("id") final Long id) {
        logRequest(LOG);
        // Checked before any transaction is opened, so unsupported resources get 405 without
        // database work.
        if (!resource.supports(Method.DELETE)) {
            throw new WebApplicationException(405);
        }
        
        ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
            @Override
            protected Boolean unsynchronizedContents() {
                BaseDAO dao = new BaseDAO(getEntityManager());
                Object entity = dao.find(resource.getEntityClass(), id);
                if (entity == null) {
                    return null;
                }
                dao.remove(entity);
                
                getRevisionHelper().saveDelete(id, resource.getEntityClass(), getClientId(),
                        getChangeDate(), getChangingUser());
                return Boolean.TRUE;
            }
        };
        
        Boolean result = transaction.executeTransaction();
        if (result == null) {
            notFound("Could not find resource {} with ident {}.", resource, id);
            throw new WebApplicationException(404);
        }
        validateChanges(transaction.getChanges());
        
        // No payload; the response carries only the last revision.
        return createResponse(null, transaction.getLastRevision());
    }
    
    /**
     * To be called with DELETE method. Removes an entity from a collection
     * within the specified property.
     * 
     * @param id the entity ident
     * @param property the name of the collection property
     * @param entryId the ident of the collection entry to remove
     * @return a Response object containing the last revision
     */
    @DELETE
    @Path("/{id: [0-9]+}/{property}/{entryId: [0-9]+}")
    public Response deleteCollectionEntry(
            @PathParam("id") final Long id,
            @PathParam("property") final String property,
            @PathParam("entryId") final Long entryId) {
        logRequest(LOG);
        ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
            @Override
            protected Boolean unsynchronizedContents() {
                BaseDAO dao = new BaseDAO(getEntityManager());
                Object entity = dao.find(resource.getEntityClass(), id);
                if (entity == null) {
                    throw new WebApplicationException(Response.Status.NOT_FOUND);
                }
                Object childObject = EntityHelper.readProperty(entity, property);
                // Only collection properties are handled; any other property yields FALSE. A
                // non-Entity entry aborts with null before anything is removed.
                if (childObject instanceof Collection) {
                    Collection<?> collection = (Collection<?>) childObject;
                    boolean removed = false;
                    for (Object entry : collection) {
                        if (!(entry instanceof Entity)) {
                            return null;
                        }
                        Long currentEntryId = ((Entity) entry).getIdent();
                        if (entryId.equals(currentEntryId)) {
                            EntityHelper.removeFromCollectionProperty(entity, property, entry);
                            removed = true;
                            // Idents are treated as unique within the collection, so the first
                            // match ends the search.
                            break; // Leave for() loop
                        }
                    }
                    if (!removed) {
                        throw new WebApplicationException(Response.Status.NOT_FOUND);
                    }
                   
                    getRevisionHelper().saveRelationDelete(id, resource.getEntityClass(), entryId, property,
                            getClientId(), getChangeDate(), getChangingUser());
                    return Boolean.TRUE;
                }
                
                // No collection specified by the property parameter
                return Boolean.FALSE;
            }
        };
        transaction.executeTransaction();
        validateChanges(transaction.getChanges());
        
        return createResponse(null, transaction.getLastRevision());
    }
    

}
