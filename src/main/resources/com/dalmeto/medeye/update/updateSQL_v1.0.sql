-- Update der Datenbank-Struktur v1.0 (Stand der Datenbank-Struktur), ausgeführt von SQLUpdate über psql.
-- Tabellen und Spalten legt das Schema-Update von Hibernate an (SchemaUpdateRunner, GET /schema/update);
-- dieser Schritt vermerkt die Struktur-Änderung im Server-Status.
UPDATE ServerStatus SET schemaVersion = now();
