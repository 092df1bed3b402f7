package app.names

import namedclasses.PrimaryNamedClass
import namedclasses.SecondaryNamedClass

/** Canonical names of two classes, resolved once when the holder is first used. */
object ClassNameHolder {

    /**
     * The cast makes a class without a canonical name fail when the holder is first used, not
     * return null.
     */
    val firstCanonicalName = PrimaryNamedClass::class.java.canonicalName as String
    val secondCanonicalName = SecondaryNamedClass::class.java.canonicalName as String
}
