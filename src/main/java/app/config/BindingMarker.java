package app.config;

import b.p.e_2;

/**
 * Empty on purpose; the class exists only to carry the annotation.
 */
@e_2
public class BindingMarker {

}
