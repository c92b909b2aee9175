/*
 * Encrypts and decrypts byte blocks with two-key triple DES in CBC mode without padding. Both
 * directions build the cipher the same way: getSecretKey stretches a 16-byte key into the 24-byte
 * K1 K2 K1 form, and getIV supplies the same eight-byte IV on every call, so decryptCBC reverses
 * encryptCBC under the same key. Errors are printed rather than thrown.
 */
package etc.obu.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDES {	
	public static final String CIPHER_ALGORITHM_CBC = "DESede/CBC/NoPadding";
	
	//加密
	public static byte[] encryptCBC(byte[] src, byte[] key)
	{
		// With NoPadding the input length must be a multiple of 8. Otherwise doFinal throws, and
		// the caller gets this zero-filled array of the input's length instead of ciphertext.
		byte[] encryptedData = new byte[src.length];
        try 
        {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
			IvParameterSpec iv = new IvParameterSpec(getIV());
			cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(key), iv);
			encryptedData = cipher.doFinal(src);
		} 
        catch (Exception e) 
        {
			e.printStackTrace();
		}
		
        return encryptedData ;
	}

	//解密
	public static byte[] decryptCBC(byte[] encrypted, byte[] key)
	{
		byte[] result = new byte[encrypted.length];
		try 
		{
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
			IvParameterSpec iv = new IvParameterSpec(getIV());
			cipher.init(Cipher.DECRYPT_MODE, getSecretKey(key), iv);
			result = cipher.doFinal(encrypted);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return result;
	}

	//生成密钥
	private static SecretKey getSecretKey(byte[] key) 
	{
		SecretKey deskey = null;
		try 
		{
			//16字节密钥扩展为24字节, 后8字节取前8字节
			byte[] keyEncrypted = new byte[24];
	        // The key must hold at least 8 and at most 24 bytes, or the copy or the loop throws
	        // and null is returned. The loop then overwrites bytes 16 to 23 with the first eight
	        // bytes, which gives K1 K2 K1 for a 16-byte key.
	        System.arraycopy(key, 0, keyEncrypted, 0, key.length);
	        for (int i = 0; i < 8; i++)
	        {
	        	keyEncrypted[i + 16] = key[i];
	        }
	        
			DESedeKeySpec spec = new DESedeKeySpec(keyEncrypted);		
			deskey = SecretKeyFactory.getInstance("DESede").generateSecret(spec);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return deskey;
	}
	
	/**
	 * Builds the same K1 K2 K1 layout as getSecretKey but needs at least 16 bytes; with a shorter
	 * key the copy throws and a new 24-byte array of zeros is returned.
	 */
	private static byte[] encryptKey(byte[] key)
	{
		byte[] res = new byte[24];
		
        try 
        {
        	byte[] keyEncrypted = new byte[24];
	        System.arraycopy(key, 0, keyEncrypted, 0, 16);
	        System.arraycopy(key, 0, keyEncrypted, 16, 8);
	        
	        res = keyEncrypted;
		} 
        catch (Exception e) 
        {
			e.printStackTrace();
	    }
		
		return res;
	}

	private static byte[] getIV()
	{
		// A newly created byte array holds only zeros, so every call yields the same IV.
		byte[] iv = new byte[8];
		
		return iv;
	}
}
