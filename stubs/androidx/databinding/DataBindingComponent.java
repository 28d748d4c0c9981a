// Stand-in for androidx.databinding.DataBindingComponent, the interface that the data binding compiler generates
// for each app (it lists the binding adapters that need an instance). No layout of this app has instance binding
// adapters, so it declares nothing; the DataBinderMapperImpl classes take it as a parameter type.
package androidx.databinding;

public interface DataBindingComponent {
}
