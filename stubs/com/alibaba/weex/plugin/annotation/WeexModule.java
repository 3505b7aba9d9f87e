// Stand-in for the Weex plug-in annotation that names a module for the engine.
package com.alibaba.weex.plugin.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WeexModule {
    String name();

    boolean lazyLoad() default false;
}
