// Stand-in for the data-binding mapper of the phone maker's card-list library: like the base adapters' mapper, it binds none of the app's layouts.
package com.support.card;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
