// Stand-in for the androidx.databinding runtime (not served by the registries here): the marker the
// data-binding build puts on DataBindingTriggerClass.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface BindingBuildInfo {
}
