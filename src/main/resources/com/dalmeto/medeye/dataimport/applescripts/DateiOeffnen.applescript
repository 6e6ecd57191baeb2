-- Öffnet die übergebene Datei (POSIX-Pfad) mit dem Programm, das der Finder dafür vorsieht.
on run argv
	tell application "Finder" to open POSIX file (item 1 of argv)
end run
