/*
 * Stand-in for the KBV crypto module (de.pridatix.xkm), a separate product that is not available.
 * Written from its callers (assistant.XKMThread, com.dalmeto.kbvmodule.xkm.XKMRunner).
 */
package de.pridatix.xkm.krypto;

import de.pridatix.xkm.XKMException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Hybride Verschlüsselung: ein zufälliger AES-256-Schlüssel (GCM) verschlüsselt die Daten und
 * wird selbst mit dem öffentlichen RSA-Schlüssel (OAEP) verschlüsselt. Aufbau einer .XKM-Datei:
 * "XKM1", Flag komprimiert (1 Byte), Länge und Inhalt des verschlüsselten AES-Schlüssels,
 * 12 Bytes IV, verschlüsselte Daten. Schlüsseldateien: öffentlich X.509-DER, privat PKCS#8-DER.
 */
public final class Crypto
{
    private static final String cKENNUNG = "XKM1";
    private static final String cRSA = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    private static final String cAES = "AES/GCM/NoPadding";

    private Crypto()
    {
    }

    /** Meldet den Provider BouncyCastle an. */
    public static void initBouncyCastle()
    {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null)
            Security.addProvider(new BouncyCastleProvider());
    }

    public static PublicKey leseOeffentlichenSchluessel(File file) throws XKMException
    {
        try
        {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Files.readAllBytes(file.toPath())));
        }
        catch (IOException | GeneralSecurityException ex)
        {
            throw new XKMException("Der Schlüssel '" + file.getPath() + "' ist nicht lesbar: " + ex, XKMException.cSCHLUESSEL);
        }
    }

    public static PrivateKey lesePrivatenSchluessel(File file) throws XKMException
    {
        try
        {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(file.toPath())));
        }
        catch (IOException | GeneralSecurityException ex)
        {
            throw new XKMException("Der Schlüssel '" + file.getPath() + "' ist nicht lesbar: " + ex, XKMException.cSCHLUESSEL);
        }
    }

    /**
     * Verschlüsselt quelle nach ziel.
     * @param bKomprimieren Daten vor dem Verschlüsseln komprimieren
     */
    public static void verschluesseln(File quelle, File ziel, PublicKey schluessel, boolean bKomprimieren)
    throws XKMException
    {
        try (InputStream input = new FileInputStream(quelle);
             DataOutputStream output = new DataOutputStream(new FileOutputStream(ziel)))
        {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey aesSchluessel = generator.generateKey();
            Cipher rsa = Cipher.getInstance(cRSA);
            rsa.init(Cipher.ENCRYPT_MODE, schluessel);
            byte[] aSchluessel = rsa.doFinal(aesSchluessel.getEncoded());
            byte[] aIV = new byte[12];
            new SecureRandom().nextBytes(aIV);
            Cipher aes = Cipher.getInstance(cAES);
            aes.init(Cipher.ENCRYPT_MODE, aesSchluessel, new GCMParameterSpec(128, aIV));

            output.writeBytes(cKENNUNG);
            output.writeBoolean(bKomprimieren);
            output.writeShort(aSchluessel.length);
            output.write(aSchluessel);
            output.write(aIV);
            OutputStream daten = new CipherOutputStream(output, aes);
            if (bKomprimieren)
                daten = new DeflaterOutputStream(daten);
            input.transferTo(daten);
            daten.close();
        }
        catch (IOException | GeneralSecurityException ex)
        {
            throw new XKMException("Fehler beim Verschlüsseln von '" + quelle.getPath() + "': " + ex, XKMException.cINTERN);
        }
    }

    /**
     * Entschlüsselt die .XKM-Datei quelle nach ziel.
     */
    public static void entschluesseln(File quelle, File ziel, PrivateKey schluessel) throws XKMException
    {
        try (DataInputStream input = new DataInputStream(new FileInputStream(quelle)))
        {
            byte[] aKennung = new byte[cKENNUNG.length()];
            input.readFully(aKennung);
            if (!cKENNUNG.equals(new String(aKennung, StandardCharsets.US_ASCII)))
                throw new XKMException("'" + quelle.getPath() + "' ist keine XKM-Datei.", XKMException.cINTERN);
            boolean bKomprimiert = input.readBoolean();
            byte[] aSchluessel = new byte[input.readUnsignedShort()];
            input.readFully(aSchluessel);
            byte[] aIV = new byte[12];
            input.readFully(aIV);
            Cipher rsa = Cipher.getInstance(cRSA);
            rsa.init(Cipher.DECRYPT_MODE, schluessel);
            Cipher aes = Cipher.getInstance(cAES);
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(aSchluessel), "AES"), new GCMParameterSpec(128, aIV));
            InputStream daten = new CipherInputStream(input, aes);
            if (bKomprimiert)
                daten = new InflaterInputStream(daten);
            try (OutputStream output = new FileOutputStream(ziel))
            {
                daten.transferTo(output);
            }
        }
        catch (IOException | GeneralSecurityException ex)
        {
            ziel.delete();
            throw new XKMException("Fehler beim Entschlüsseln von '" + quelle.getPath() + "': " + ex, XKMException.cINTERN);
        }
    }
}
