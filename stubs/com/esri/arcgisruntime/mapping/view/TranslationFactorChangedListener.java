// Stand-in for ArcGIS Runtime's TranslationFactorChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface TranslationFactorChangedListener {
    void translationFactorChanged(TranslationFactorChangedEvent event);
}
