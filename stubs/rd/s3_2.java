package rd;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the service a registration (nf0) is bound to. */
public class s3_2 {
}
