package app.di;

/** The application's injector on the singleton component; nothing is injected into it. */
public interface HexCodec {
}
