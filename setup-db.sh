#!/usr/bin/env bash
# Database set-up of the server (README "Database"): installs PostgreSQL from Debian's packages where it is
# missing, starts its cluster and creates the user and database of hibernate.properties (tomedo/tomedo), the tests'
# database tomedo_test and the role dalmeto_readonly that the server grants read access to. Safe to run again.
# The schema comes from Hibernate (GET /schema/update?execute=true on the running server).
set -euo pipefail
DB_NAME=tomedo DB_USER=tomedo DB_PASSWORD=tomedo
if ! command -v pg_ctlcluster >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
as_postgres() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else sudo -u postgres "$@"; fi; }
version=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$version main" || pg_createcluster "$version" main
pg_ctlcluster "$version" main status >/dev/null 2>&1 || pg_ctlcluster "$version" main start
as_postgres psql -q -v ON_ERROR_STOP=1 <<SQL
SELECT 'CREATE ROLE $DB_USER LOGIN PASSWORD ''$DB_PASSWORD''' WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = '$DB_USER')\gexec
SELECT 'CREATE ROLE dalmeto_readonly' WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'dalmeto_readonly')\gexec
SELECT 'CREATE DATABASE $DB_NAME OWNER $DB_USER' WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = '$DB_NAME')\gexec
SELECT 'CREATE DATABASE ${DB_NAME}_test OWNER $DB_USER' WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = '${DB_NAME}_test')\gexec
SQL
# the tests empty their database by dropping and re-creating its schema public
as_postgres psql -q -d "${DB_NAME}_test" -c "ALTER SCHEMA public OWNER TO $DB_USER"
