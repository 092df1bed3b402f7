package xm;

import ui.KotlinIntrinsics;

/**
 * Stand-in for the Kotlin runtime's Intrinsics under its short renamed name; its static members
 * are those of {@link KotlinIntrinsics}, which hands on to the Kotlin runtime.
 */
public final class i_2 extends KotlinIntrinsics {
    private i_2() {
    }
}
