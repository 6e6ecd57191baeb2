-- Update der Datenbank-Struktur v1.5 -> v1.6, ausgeführt von SQLUpdate über psql.
-- Tabellen und Spalten legt das Schema-Update von Hibernate an (SchemaUpdateRunner, GET /schema/update);
-- dieser Schritt vermerkt die Struktur-Änderung im Server-Status.
UPDATE ServerStatus SET schemaVersion = now();
