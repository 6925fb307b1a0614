// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the AIR runtime supplies.
package com.adobe.fre;

/** The class the AIR runtime loads for a native extension. */
public interface FREExtension {
    FREContext createContext(String extId);

    void dispose();

    void initialize();
}
