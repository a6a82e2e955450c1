// Stand-in for an androidx value object: an output media description.
package androidx.lifecycle;

public class y_2 {}
