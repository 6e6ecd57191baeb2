package de.pridatix.pruefmodul.generator.compiler;

import com.sun.tools.javac.Main;

import java.util.ArrayList;

/**
 *  This JavaCompiler implementation is using the class
 *  "com.sun.tools.javac.Main".
 */
public class NetBeansJavaCompiler extends JavaCompiler
{
    /**
     * Compiles the specified source file.
     */
    @Override
	public int compile(String source)
    {
        // Create executable options
        ArrayList<String> aParameter = new ArrayList<String>();
        aParameter.add("-encoding");
        aParameter.add(encoding_);
        aParameter.add("-classpath");
        aParameter.add(classpath_);
        aParameter.add("-source");
        aParameter.add(version_);
        aParameter.add("-target");
        aParameter.add(version_);
        // When outdir_ is null no -d is given, so javac writes each class file beside its source
        // file.
        if (outdir_ != null) 
        {
           aParameter.add("-d");
           aParameter.add(outdir_);
        }
        if (classDebugInfo_) aParameter.add("-g");
        aParameter.add(source);

        // Convert the option list to a String array
        String[] args = new String[aParameter.size()];
        // toArray() returns Object[]; copying into a String[] gives Main.compile the array type it
        // takes.
        System.arraycopy(aParameter.toArray(), 0, args, 0, args.length);

        // Returns javac's exit code unchanged, so 0 means success as the base class requires.
        return Main.compile(args);
    }

}
