// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the AIR runtime supplies.
package com.adobe.fre;

/** A function the AIR side calls by the name its context gives it. */
public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
