/*
 * A holder whose four Object fields mean different things depending on the constructor: one
 * constructor fills them with empty collections, one keeps the logger and client and builds a
 * zj.a_2 from the rest, and one stores only a registry. getOrCreateComponent reuses the object
 * held in context when its class matches the mode reported by cache.d(); otherwise createComponent
 * builds a new one of the matching class. createRegistration passes context, logger and apiClient,
 * each with its class, to nl_2.g, then builds an nf0 from them and cache.
 */
package app.transition;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.nf0;
import com.google.android.gms.internal.ads.nl_2;
import com.google.android.gms.internal.ads.pe0;
import com.onesignal.a4_2;
import com.onesignal.i3_2;
import com.onesignal.o3_2;
import com.onesignal.p1_2;

import rd.s3_2;

import ui.KotlinIntrinsics;

public final class ServiceFactory
{
    public final ak.c_2 getOrCreateComponent(){
        final Object mComponent = this.context;
        if (mComponent != null) {
            final zj.a_2 cache = (zj.a_2) this.cache;
        	// cache.d() picks the class: false accepts an existing zj.d_2 and true accepts an
        	// existing zj.f_2. A mismatched or null context gets a new instance, which is not
        	// stored back, so every mismatched call builds another one.
        	if (!cache.d() && mComponent instanceof zj.d_2) {
                    return (ak.c_2) mComponent;
            } else if (cache.d() && mComponent instanceof zj.f_2) {
                    return (ak.c_2) mComponent;
            } else {
                    return this.createComponent();
            }
        }
        else {
            return this.createComponent();
        }
    }

    public final zj.c_2 createComponent(){
        final zj.a_2 cache = (zj.a_2) this.cache;
        if (cache.d()) {
        	return new zj.f_2((p1_2) this.logger, cache, new zj.g_2((i3_2) this.apiClient));
        } else {
            return new zj.d_2((p1_2) this.logger, cache, new zj.e_2((i3_2) this.apiClient));
        }
    }

    public final nf0 createRegistration() {
        nl_2.g(Context.class, (Context) this.context);
        nl_2.g(String.class, (String) this.logger);
        nl_2.g(s3_2.class, (s3_2) this.apiClient);
        return new nf0((pe0) this.cache, (Context) this.context, (String) this.logger, (s3_2) this.apiClient);
    }

    public ServiceFactory() {
    	this.cache = new y.b_2();
        this.logger = new SparseArray();
        this.apiClient = new y.e_2();
        this.context = new y.b_2();
    }
    
    public ServiceFactory(bf.z_2 logger, a4_2 apiClient, o3_2 settings, bf.m0_2 options) {
        this.logger = logger;
        this.apiClient = apiClient;
        // Both values are checked before zj.a_2 receives them.
        KotlinIntrinsics.c(settings);
        KotlinIntrinsics.c(options);
        this.cache = new zj.a_2(logger, settings, options);
    }

	public Object logger;
	public final Object cache;
	public Object apiClient;
	public Object context;
	public ServiceFactory(final pe0 mServiceRegistry) {
        this.cache = mServiceRegistry;
    }
}
