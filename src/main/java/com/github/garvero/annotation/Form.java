package com.github.garvero.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field as a form row; ObjectReader reads it by reflection.
 * Types in use: 181 text, 185 multiple choice, 187 date, 193 nested list, 194 single choice.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Form {
    String label() default "field name";
    int position() default 0;
    int type() default 181;
    String format() default "";
    boolean required() default false;
    String fileType() default "";
    int background() default 0;
    int color() default 0;
    Class<?> custom_class() default Object.class;
    String hint() default "...";
    Class<?> relation() default Object.class;
}
