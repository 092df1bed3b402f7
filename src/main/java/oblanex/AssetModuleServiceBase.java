/*
 * Server-side base that joins the binder stub to the asset module service operations.
 */
package oblanex;

public abstract class AssetModuleServiceBase extends BinderStub implements AssetModuleService {
   public static final int NONE = 0;

   protected AssetModuleServiceBase() {
      super(null);
   }
}
