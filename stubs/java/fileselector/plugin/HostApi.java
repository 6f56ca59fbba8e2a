// Stand-in for the file-selector plug-in's pigeon host API (FileSelectorApi), with its setUp companion as registrar; the tree calls none of its methods.
package fileselector.plugin;

public interface HostApi {
    ApiRegistrar registrar = new ApiRegistrar();
}
