/*
 * Pairs an input string with an output string and keeps a country string for each side. All four
 * fields are final and set once in the constructor, so an instance never changes after it is
 * built.
 */
package solritro.encode.object;

public class ObjSearchResults {
    private final String input;
    private final String output;
    private final String country_input;
    private final String country_output;

    public ObjSearchResults(String input, String output, String country_input, String country_output) {
        this.input = input;
        this.output = output;
        this.country_input = country_input;
        this.country_output = country_output;
    }

    public String getInput() {
        return input;
    }

    public String getOutput() {
        return output;
    }

    public String getCountry_input() {
        return country_input;
    }

    public String getCountry_output() {
        return country_output;
    }
}
