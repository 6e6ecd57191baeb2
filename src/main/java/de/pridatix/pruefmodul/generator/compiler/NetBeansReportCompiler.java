package de.pridatix.pruefmodul.generator.compiler;

import java.io.File;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRAbstractClassCompiler;

/**
 * Compiler for Java ressources for a jasper report.
 */
public class NetBeansReportCompiler extends JRAbstractClassCompiler 
{
    /**
     * Compiles the specified source file.
     * @param sourceFile The name of the file (incl. path) to compile.
     * @param classpath The classpath to use.
     * @return null if the compilation succeeded, otherwise
     *         a string describing the error.
     */
    @Override
    public String compileClass(File sourceFile, String classpath) 
                                 throws JRException 
    {
        try 
        {
            NetBeansJavaCompiler compiler = new NetBeansJavaCompiler();
            compiler.setClasspath(classpath);
            // Report sources are read as ISO-8859-1; version and debug info keep the base defaults
            // ("1.8", no -g).
            compiler.setEncoding("8859_1");
            // Class files go into the directory of the source file.
            compiler.setOutputDir(sourceFile.getParent());

            // The returned text only points to the diagnostics javac has already printed.
            if (compiler.compile(sourceFile.getAbsolutePath()) == 0) return null;
            else return "See error messages above.";
        } 
        catch (Exception e) 
        {
            // Any exception from setup or compiling is wrapped together with the file name.
            throw new JRException("Error compiling report java source file : " +
                    sourceFile, e);
        }
    }

    /**
     * Compiles the specified source files.
     * @param classpath The classpath to use.
     * @return  null if the compilation succeeded, otherwise
     *          a string describing the error(s).
     */
    @Override
    public String compileClasses(File[] sourceFiles, String classpath) 
                                  throws JRException 
    {
        // Stays null only if every file compiles. Messages are joined without a separator, so two
        // failures give "See error messages above.See error messages above.".
        String errors = null;

        for (int i = 0; i < sourceFiles.length; i++) 
        {
           String error = compileClass(sourceFiles[i], classpath);
           if (error != null) errors = (errors == null) ? error : errors + error;
        }

        return errors;
    }
}
