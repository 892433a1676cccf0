package unnamed;

public final class DexAnnotationElement extends JsonElement {
    public final ListSourceState f;
    public final int g;
    public final Ranked h;

    public DexAnnotationElement(ListSourceState file, ByteReader2 reader) {
        this.f = file;
        // The stored index is resolved only when getKey runs, through the file's string table.
        this.g = reader.t(false);
        this.h = KindSerializer.readValue(file, reader);
    }

    @Override
    public final java.util.List getItems() {
        return java.util.List.of(this.h);
    }

    @Override
    public final String getKey() {
        return this.f.strings.get(this.g);
    }
}
