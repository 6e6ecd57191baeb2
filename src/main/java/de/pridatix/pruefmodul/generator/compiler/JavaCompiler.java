package de.pridatix.pruefmodul.generator.compiler;

import java.io.OutputStream;

/**
 * Providing Java compiler information and functionality.
 */
public abstract class JavaCompiler
{
    /**
     * compile passes encoding_, classpath_ and version_ as option values without a null check, so
     * set them before compiling.
     */
    String encoding_;
    String classpath_;
    String outdir_;
    OutputStream out_;

    /**
     * Used for both -source and -target, so source and class file level always match; stays "1.8"
     * unless setVersion is called.
     */
    String version_        = "1.8";
    boolean classDebugInfo_ = false;


    /**
     * Setting the encoding of the source files (javac -encoding).
     */
    public void setEncoding(String encoding) { encoding_ = encoding; }

    /**
     * Setting the classpath.
     */
    public void setClasspath(String classpath)
    {
        classpath_ = classpath; 
    }

    /**
     * Sets the destination output directory.
     * If no directory is specified, the class files will be stored with
     * the sourcefile.
     */
    public void setOutputDir(String outdir)
    { 
        outdir_ = outdir; 
    }

    /**
     * Setting the target stream for messages that are put out by the 
     * compile process.
     */
    public void setMsgOutput(OutputStream out) { out_ = out; }

    /**
     * Setting the java version (source and target version) of the
     * compiler, the default is 1.8.
     */
    public void setVersion(String version)
    {
        version_ = version;
    }

    /**
     * Include debugging information to the class. This option is used
     * to enable debugging in the application using the compiled class.
     */
    public void setClassDebugInfo(boolean classDebugInfo)
    {
       classDebugInfo_ = classDebugInfo; 
    }

    /**
     * Compiles the specified source file.
     * @return int value, 0 if the compilation succeeded
     */
    public abstract int compile(String source);
}
