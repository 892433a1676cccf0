package unnamed;

public class FontImportTask2 {
}
