/*
 * Two instances of the same runtime class get equals from Objects.equal(null, null), so no
 * instance state affects the result; null or another class gives false. hashCode hashes one null
 * for every instance. toString reports a null firebaseModelName under a fixed label.
 */
package app.model;


public abstract class ModelSource {
    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(obj == null || !obj.getClass().equals(getClass())) {
            return false;
        }
        else {
            ModelSource other = (ModelSource)obj;
            return Objects.equal(null, null);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(new Object[] {
                null
        });
    }

    @Override
    public final String toString() {
        zzq helper = zzr.zzb("RemoteModelSource");
        helper.zza("firebaseModelName", null);
        return helper.toString();
    }

}
