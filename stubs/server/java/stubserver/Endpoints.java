package stubserver;

/**
 * One module's endpoints on the stub server. StubServer finds each implementation by its class name
 * (stubserver.AppEndpoints, StartEndpoints, UserEndpoints, HomeEndpoints, ShopEndpoints, MessageEndpoints, MlyyEndpoints,
 * TongueEndpoints), so a module adds its file and nothing else.
 */
public interface Endpoints {
    void register(StubServer server);
}
