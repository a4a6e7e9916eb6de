package matrix.localization;

import kotlin.text.StringsKt;

import kotlinx.serialization.ShorthandsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.modules.EmptyModule;

import java.util.HashMap;
import java.util.List;

//Creates in memory a table of text strings for given language
public abstract class TextCatalog {
    
    //Text entries database
    private final HashMap<String, String> entries = new HashMap<>();
    
    //Get text string from the catalog
    public final String getString(String key) {
        // Null when the key is absent, including before load() has run.
        return entries.get(key);
    }
    
    //The same as getString, only formatted
    public final String formatString(String key, Object... args) {
        String text = getString(key);
        // A missing key yields null rather than a formatting failure.
        return text == null ? null : util.text.StringFormatter.INSTANCE.format(text, args);
    }
    
    //Parse the data in JSON and create text catalog entries
    public final void load() {
        //Create internal JSON format parser
        Json parser = new Json(JsonConfiguration.Companion.getStable(), EmptyModule.INSTANCE);
        //Parse the JSON and make a list of entries in the database        
        List<TextEntry> textentries = (List<TextEntry>) parser.parse(ShorthandsKt.getList(TextEntry.companion.serializer()), getJson());
        // Cleared first so that calling load() again replaces the table instead of merging into
        // it.
        entries.clear();
        for(TextEntry te : textentries) {
            // This runs after JSON decoding and only turns a remaining \" into ", \$ into $ and \' into '.
            String text = StringsKt.replace(te.getText(), "\\\"", "\"", false);
            text = StringsKt.replace(text, "\\$", "$", false);
            text = StringsKt.replace(text, "\\'", "'", false);
            // An entry with an already loaded name overwrites the earlier text.
            entries.put(te.getName(), text);            
        }                
    }
    
    //Abstract method must be overriden and get JSON text data
    //of corresponding text entries database
    public abstract String getJson();
    
}
