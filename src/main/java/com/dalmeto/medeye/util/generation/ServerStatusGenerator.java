/*
 * Makes sure the single ServerStatus row exists and stamps its dataVersion with the current time
 * on every run. When no row is found, a new one gets schema and abda versions of now plus fixed
 * server and client numbers before it is persisted.
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.dao.GenericSingletonDAO;
import com.dalmeto.medeye.dataaccess.revision.ServerStatus;

import java.util.Date;

public class ServerStatusGenerator extends Generator {

    @Override
    public void generation() {
        GenericSingletonDAO<ServerStatus> dao = new GenericSingletonDAO<>(getEntityManager(), ServerStatus.class);
        ServerStatus status = dao.findSingletonOrNull();

        if (status == null) {
            status = new ServerStatus();
            status.setSchemaVersion(new Date());
            status.setAbdaVersion(new Date());
            status.setServerNumber("6");
            status.setClientNumber("7");
            persist(status);
        }

        // Runs for existing and new rows alike, so dataVersion records the latest run.
        status.setDataVersion(new Date());
    }

    public static void main(String[] args) {
        new ServerStatusGenerator().execute();
    }

}
