-- Druckt die übergebene Datei (POSIX-Pfad) mit dem Programm, das der Finder dafür vorsieht.
on run argv
	tell application "Finder" to print POSIX file (item 1 of argv)
end run
