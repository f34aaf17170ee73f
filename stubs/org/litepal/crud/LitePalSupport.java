// Working replacement for LitePal's LitePalSupport (not served by any registry): base of the models; save() inserts a new object, updates a saved or loaded one.
package org.litepal.crud;

public class LitePalSupport {
    /** Row id once saved or loaded; 0 while the object is new (the model's own id field does not count). */
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        return Orm.save(this);
    }
}
