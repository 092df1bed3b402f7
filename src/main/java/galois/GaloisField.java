/*
 * Precomputes the powers of the generator and their logarithms once per field, so multiply needs
 * only two lookups, an addition and one index into the power table; PDF417 is the shared instance.
 */
package galois;

import onesignal.outcomes.OutcomeSourceBody;

/**
 * The field of integers modulo a prime (929 with generator 3 for PDF417 codes), with products
 * worked out through exponent and logarithm tables; zero is its zero polynomial.
 */
public final class GaloisField {
    public static final GaloisField PDF417 = new GaloisField(929, 3);

    public final int modulus;
    private final int[] expTable;
    private final int[] logTable;
    public final OutcomeSourceBody zero;

    public GaloisField(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        // Only the first modulus - 1 powers are logged: for a prime modulus, the power at index
        // modulus - 1 is 1 again and would overwrite log(1) = 0.
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new OutcomeSourceBody(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        // Zero has no logarithm, and its table slot still holds 0, the logarithm of 1, so zero has
        // to be caught here.
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }
}
