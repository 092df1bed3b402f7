/*
 * Per-thread value holder. Mode 0 gives each thread Boolean.FALSE, and any other mode gives each
 * thread its own "AES/CTR/NoPadding" cipher obtained through a72.e, so threads never share a
 * Cipher instance.
 */
package api.gac;

import com.google.android.gms.internal.ads.a72;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class ThreadLocalCipher extends ThreadLocal<Object>
{
	public final int mode;

	public ThreadLocalCipher(int mode)
	{
		super();
		this.mode = mode;
	}

	@Override
	public final Object initialValue()
	{
		switch (mode)
		{
			case 0:
				return Boolean.FALSE;
			default:
				try
				{
					return (Cipher) a72.e.a("AES/CTR/NoPadding");
				}
				catch (GeneralSecurityException ex)
				{
					// Cipher creation failures are checked exceptions, so they are wrapped in
					// IllegalStateException and thrown from the first get on that thread.
					throw new IllegalStateException(ex);
				}
		}
	}
}
