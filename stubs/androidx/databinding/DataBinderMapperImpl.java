// Stand-in for the class that the data-binding compiler generates in every app: it hands
// DataBindingUtil the app's own mapper.
package androidx.databinding;

class DataBinderMapperImpl {
    static final DataBinderMapper INSTANCE = new com.obvenor.gostory.DataBinderMapperImpl();
}
